/*
 * Returns the label of labeled count or id items, otherwise null.
 */
package app.login.messages

import ui.item.UiItem

fun UiItem.extractErrorMessage(): String? = when (this) {
    is UiItem.CountItem.LabeledCountItem -> label
    is UiItem.IdItem.LabeledIdItem -> label
    else -> null
}

/*
 * Modifier extension that adds click handling only when a callback is given and returns the
 * modifier unchanged for null.
 */
package app.screen

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object OptionalClick {
    fun Modifier.optionalClick(
        onClick: (() -> Unit)?,
    ): Modifier {
        return if (onClick != null) {
            this.clickable(onClick = onClick)
        } else {
            this
        }
    }
}

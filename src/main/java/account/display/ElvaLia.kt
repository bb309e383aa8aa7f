/*
 * Pairs a Category with a flag for whether it is observed.
 */
package account.display

import app.content2.Category

data class ElvaLia(
    val category: Category,
    val isObserved: Boolean
)

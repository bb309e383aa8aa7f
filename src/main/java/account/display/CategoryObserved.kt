/*
 * Wraps a Category in ElvaLia, marking it unobserved unless observed is passed.
 */
package account.display

import app.content2.Category

fun Category.toElvaLia(observed: Boolean = false) = ElvaLia(this, observed)

/*
 * Contract for opening a detail or section screen by numeric id, plus dismissal.
 */
package app.navigation2

import app.lifecycle2.Dismissable

interface Navigator: Dismissable {
    fun navigateToDetail(id: Int)
    fun navigateToSection(id: Int)
}

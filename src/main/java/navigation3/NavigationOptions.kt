/*
 * Holds navigation flags. toNavOptions uses popUpToRoute when it is set, and otherwise uses
 * popUpToId, which defaults to -1.
 */
package navigation3

data class NavigationOptions(
    val singleTop: Boolean = false,
    val restoreState: Boolean = false,
    val popUpToRoute: String? = null,
    val inclusive: Boolean = false,
    val saveState: Boolean = false,
    val popUpToId: Int = -1
) {

    companion object
}

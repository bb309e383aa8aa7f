/*
 * Share listener that ignores the chosen package name.
 */
package share

object DefaultShareListener : (String) -> Unit {
    override fun invoke(selected: String) {}
}

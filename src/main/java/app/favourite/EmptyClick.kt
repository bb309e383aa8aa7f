/*
 * Shared do-nothing callback; ItemCard uses it as onMoreClick's default.
 */
package app.favourite

object EmptyClick : () -> Unit {

    override fun invoke() {
        // no-op
    }

}

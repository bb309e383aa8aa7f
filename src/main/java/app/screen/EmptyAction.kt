/*
 * A reusable do-nothing callback, shared through the EMPTY instance.
 */
package app.screen

class EmptyAction : () -> Unit {
    override fun invoke() {
        noop()
    }

    fun noop() {}

    companion object {
        val EMPTY = EmptyAction()
    }
}

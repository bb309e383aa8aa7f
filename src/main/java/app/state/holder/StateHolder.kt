/*
 * Wraps a shared flow with no replay; its overridable emit sends each value to every current
 * collector.
 */
package app.state.holder

import kotlinx.coroutines.flow.MutableSharedFlow

open class StateHolder<T> : StateSource<T> {

    private val mutableState = MutableSharedFlow<T>()
    override val state: MutableSharedFlow<T> = mutableState

    /**
     * Suspends until current collectors take the value, and if there are none the value is
     * dropped.
     */
    open suspend fun emit(value: T) {
        mutableState.emit(value)
    }
}

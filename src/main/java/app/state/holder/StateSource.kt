/*
 * Read-only view of a state stream that allows collecting but not emitting.
 */
package app.state.holder

import kotlinx.coroutines.flow.SharedFlow

interface StateSource<T> {
    val state: SharedFlow<T>
}

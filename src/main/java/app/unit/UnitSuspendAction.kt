/*
 * Invoking it emits Unit through the inherited StateHolder, which exposes the signal through both
 * interfaces.
 */
package app.unit

import app.state.holder.StateHolder

class UnitSuspendAction : StateHolder<Unit>(), UnitSuspendFunction, UnitSuspendContract {
    override suspend fun invoke() = emit(Unit)
}

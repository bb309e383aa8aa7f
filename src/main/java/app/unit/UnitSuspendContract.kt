/*
 * A read-only view that is a StateSource of Unit signals.
 */
package app.unit

import app.state.holder.StateSource

interface UnitSuspendContract : StateSource<Unit>

/*
 * Lets implementers be called like a suspending function with no arguments.
 */
package app.unit

interface UnitSuspendFunction {
    suspend operator fun invoke()
}

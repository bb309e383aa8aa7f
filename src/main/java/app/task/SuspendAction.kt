/*
 * Single suspending operation with no input or result, run from a coroutine.
 */
package app.task

interface SuspendAction {
	suspend fun execute()
}

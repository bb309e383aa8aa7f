/*
 * The two states of a load: Idle, or Error holding a message string.
 */
package app.loadstate

sealed class LoadState {
    object Idle: LoadState()
    data class Error(val error: String): LoadState()
}

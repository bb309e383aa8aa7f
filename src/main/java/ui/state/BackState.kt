/*
 * Back-button states; Hidden is disabled, and the other three are enabled.
 */
package ui.state

sealed class BackState(val enabled: Boolean) {
    object Hidden : BackState(false)
    object Home : BackState(true)
    object Back : BackState(true)
    object Exit : BackState(true)
}

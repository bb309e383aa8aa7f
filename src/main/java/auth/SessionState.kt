/*
 * Session states without payload; each is a singleton object.
 */
package auth

sealed class SessionState {
    object Submitted : SessionState()
    object Loading : SessionState()
    object Idle : SessionState()
}

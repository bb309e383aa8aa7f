/*
 * Contract that registers with an auth provider, returning session state.
 */
package registration2

import auth.AuthProvider
import auth.SessionState

interface TokenRegistrar {

    suspend fun registerToken(provider: AuthProvider): SessionState
}

/*
 * Fulfils TokenRegistrar by handing the provider to TokenRegisterService and returning its session
 * state unchanged.
 */
package registration2

import auth.AuthProvider
import auth.SessionState
import register.TokenRegisterService

class TokenRegistrarImpl(
    private val tokenRegisterService: TokenRegisterService
) : TokenRegistrar {

    override suspend fun registerToken(provider: AuthProvider) : SessionState{
        return tokenRegisterService.register(provider)
    }
}

package login

import auth.AuthProvider
import auth.LoginResult

/**
 * Handle authentication with OAuth
 */
interface TokenLoginUseCase {
    /**
     * Login with token from [AuthProvider]
     */
    suspend fun login(authProvider: AuthProvider): LoginResult

    /**
     * Login with passed [token]
     */
    suspend fun loginWithToken(token: String): LoginResult
}

/*
 * Refreshes the token loaded from storage through the refresh service and saves the new token back
 * only when the result is a success.
 */
package auth.session

import auth.AuthResult2
import app.auth.token.TokenStore
import refresh.RefreshTokenService

class RefreshTokenUseCase(
    private val refreshTokenService: RefreshTokenService,
    private val tokenStorage: TokenStore,
) {

    suspend operator fun invoke(): AuthResult2 {
        val result = refreshTokenService.refresh(tokenStorage.loadToken())
        if (result is AuthResult2.Success) {
            tokenStorage.saveToken(result.token)
        }
        // A failed result is returned as is, and the stored token stays unchanged.
        return result
    }
}

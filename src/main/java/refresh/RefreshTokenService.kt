package refresh

import auth.AuthResult2
import auth.OAuthToken

/**
 * Exchanges the refresh token of [token] for a new token pair.
 */
interface RefreshTokenService {
    /**
     * Needs a token that carries a refresh token; the outcome comes as an AuthResult2.
     */
    suspend fun refresh(token: OAuthToken): AuthResult2
}

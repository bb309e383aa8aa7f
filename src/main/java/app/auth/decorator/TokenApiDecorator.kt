/*
 * Fits TokenApi to RefreshTokenService: it sends the token's refresh token and turns the Result
 * into an AuthResult2.
 */
package app.auth.decorator

import app.auth.api.TokenApi
import app.session.model.AccessTokenErrorResponseApiModel
import app.session.model.AccessTokenSuccessResponseApiModel
import app.session.model.toDomain
import auth.AuthResult2
import auth.OAuthToken
import refresh.RefreshTokenService

/**
 * Turns the token endpoint's answer into an [AuthResult2]; an error answer is a failure.
 */
class TokenApiDecorator(private val tokenApi: TokenApi) : RefreshTokenService {
    /**
     * A success model becomes Success with the domain token. An error model becomes a Failure with
     * the server's message, and a send or decode failure becomes a Failure with that throwable.
     * The when has no else, so it compiles only because AccessTokenResponse is sealed.
     */
    override suspend fun refresh(token: OAuthToken): AuthResult2 =
        tokenApi.refreshToken(token.refreshToken).fold(
            onSuccess = {
                when (it) {
                    is AccessTokenSuccessResponseApiModel -> AuthResult2.Success(it.toDomain())
                    is AccessTokenErrorResponseApiModel -> AuthResult2.Failure(IllegalStateException(it.message))
                }
            },
            onFailure = { AuthResult2.Failure(it) }
        )
}

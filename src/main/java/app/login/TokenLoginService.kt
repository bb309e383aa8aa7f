/*
 * Logs in with a single token instead of credentials and maps the API result to a TokenResult. It
 * does this the same way LoginService does: a success response becomes Success, an error response
 * becomes FormError, and a failure becomes Failure.
 */
package app.login

import app.session.model.AccessTokenErrorResponseApiModel
import app.session.model.AccessTokenResponse
import app.session.model.AccessTokenSuccessResponseApiModel
import app.session.model.toDomain
import auth.TokenResult
import loginapi.TokenLoginApi

class TokenLoginService(
    private val tokenLoginApiService: TokenLoginApi,
) : TextJoiner() {

    suspend fun login(token: String): TokenResult {
        return tokenLoginApiService.requestTokenLogin(token)
            .fold(
                { result -> result.toLoginResult() },
                { throwable -> TokenResult.Failure(throwable) }
            )
    }

    /**
     * Same mapping as in LoginService, so a new response subtype must be handled in both.
     */
    private fun AccessTokenResponse.toLoginResult() = when (this) {
        is AccessTokenSuccessResponseApiModel -> TokenResult.Success(this.toDomain())
        is AccessTokenErrorResponseApiModel -> TokenResult.FormError(this.message)
    }
}

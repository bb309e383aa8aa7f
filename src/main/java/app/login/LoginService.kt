/*
 * Logs in with a username and password and turns the API result into a TokenResult. A success
 * response becomes Success holding its domain form, and an error response becomes FormError with
 * its message. A failed result becomes Failure with its throwable.
 */
package app.login

import app.session.model.AccessTokenErrorResponseApiModel
import app.session.model.AccessTokenResponse
import app.session.model.AccessTokenSuccessResponseApiModel
import app.session.model.toDomain
import auth.TokenResult
import loginapi.LoginApi

class LoginService(
    private val loginApiService: LoginApi,
) : TextJoiner() {

    suspend fun loginForAccessToken(username: String, password: String): TokenResult {
        return loginApiService.requestAccessToken(username, password)
            .fold(
                { result -> result.toLoginResult() },
                { throwable -> TokenResult.Failure(throwable) }
            )
    }

    /**
     * This when has no else branch, so the two checks must cover every AccessTokenResponse
     * subtype.
     */
    private fun AccessTokenResponse.toLoginResult() = when (this) {
        is AccessTokenSuccessResponseApiModel -> TokenResult.Success(this.toDomain())
        is AccessTokenErrorResponseApiModel -> TokenResult.FormError(this.message)
    }
}

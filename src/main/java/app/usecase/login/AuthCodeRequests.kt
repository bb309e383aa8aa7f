/*
 * Wraps an email in a Facebook provider, or a phone number in a Google provider, as its token,
 * then hands it to the token login use case and returns that result.
 */
package app.usecase.login

import auth.AuthProvider
import auth.LoginResult
import login.TokenLoginUseCase

suspend fun sendEmailCode(
    tokenLoginUseCase: TokenLoginUseCase,
    email: String
) : LoginResult {
    return tokenLoginUseCase.login(
        AuthProvider.Facebook(
            token = email
        )
    )
}

suspend fun sendSmsCode(
    tokenLoginUseCase: TokenLoginUseCase,
    phone: String
) : LoginResult {
    return tokenLoginUseCase.login(
        AuthProvider.Google(
            token = phone
        )
    )
}

/*
 * Builds a fresh email-login use case on each call. It constructs the login and first-login
 * services directly and resolves the other collaborators from Koin by their parameter types.
 */
package login

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.login.LoginService
import app.firstlogin.IsFirstLoginApiService
import firstlogin.IsFirstLoginService

object LoginUseCaseProvider {
    fun create(): LoginUseCase = LoginUseCaseImpl(
        loginService = LoginService(loginApiService = CommonKoin().getKoin().get()),
        analyticsService = CommonKoin().getKoin().get(),
        isLoggedWithSocialStorage = CommonKoin().getKoin().get(),
        tokenStorage = CommonKoin().getKoin().get(),
        isFirstLoginService = IsFirstLoginService(
            isFirstLoginApiService = IsFirstLoginApiService(
                apiClientService = CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>(),
            ),
        ),
        platformAnalyticsOAuthLoginUseCase = CommonKoin().getKoin().get(),
    )
}

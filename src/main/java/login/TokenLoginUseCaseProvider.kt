/*
 * Builds a new OAuth login use case on each call. It mirrors the email provider, except that the
 * token login service replaces the login service.
 */
package login

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.login.TokenLoginService
import app.firstlogin.IsFirstLoginApiService
import firstlogin.IsFirstLoginService

object TokenLoginUseCaseProvider {
    fun create(): TokenLoginUseCase {
        return TokenLoginUseCaseImpl(
            tokenLoginService = TokenLoginService(tokenLoginApiService = CommonKoin().getKoin().get()),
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
}

package login

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.login.TokenLoginService
import firstlogin.IsFirstLoginApiService
import firstlogin.IsFirstLoginService

object TokenLoginUseCaseProvider {
    /**
     * Same wiring as LoginUseCaseProvider, but it uses TokenLoginService; each call returns a new,
     * separate instance.
     */
    fun create(): TokenLoginUseCase {
        return TokenLoginUseCaseImpl(
            tokenLoginService = TokenLoginService(tokenLoginApi = CommonKoin().get()),
            analyticsService = CommonKoin().get(),
            isLoggedWithSocialStorage = CommonKoin().get(),
            tokenStorage = CommonKoin().get(),
            isFirstLoginService = IsFirstLoginService(
                isFirstLoginApiService = IsFirstLoginApiService(
                    apiClientService = CommonKoin().get<WithAccessTokenHandlingApiClientService>(),
                ),
            ),
            platformAnalyticsOAuthLoginUseCase = CommonKoin().get(),
        )
    }
}

package login

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.login.LoginService
import firstlogin.IsFirstLoginApiService
import firstlogin.IsFirstLoginService

object LoginUseCaseProvider {
    /**
     * Each call builds a new use case with fresh service instances; shared pieces are resolved
     * from CommonKoin.
     */
    fun create(): LoginUseCase = LoginUseCaseImpl(
        loginService = LoginService(loginApi = CommonKoin().get()),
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

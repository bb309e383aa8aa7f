/*
 * Email-and-password login: the credentials are exchanged for a token through the login service,
 * and the token result is mapped to a form result. Only a successful exchange runs the base-class
 * side effects and the first-login query. Failures and form errors return without touching storage
 * or analytics.
 */
package login

import app.analytics5.AnalyticsService
import platformanalytics.PlatformAnalyticsOAuthLoginUseCase
import app.auth.token.TokenStore
import app.consent.storage.ConsentStorage
import app.login.LoginService
import auth.FormResult
import auth.TokenResult
import auth.toFailure
import auth.toFormError
import auth.toSuccess
import firstlogin.IsFirstLoginService

internal class LoginUseCaseImpl(
    private val loginService: LoginService,
    analyticsService: AnalyticsService,
    isLoggedWithSocialStorage: ConsentStorage,
    tokenStorage: TokenStore,
    private val isFirstLoginService: IsFirstLoginService,
    platformAnalyticsOAuthLoginUseCase: PlatformAnalyticsOAuthLoginUseCase,
) : AbstractLoginUseCase<FormResult>(
    tokenStorage = tokenStorage,
    analyticsService = analyticsService,
    isLoggedWithSocialStorage = isLoggedWithSocialStorage,
    platformAnalyticsOAuthLoginUseCase = platformAnalyticsOAuthLoginUseCase
), LoginUseCase {
    override suspend fun login(email: String, password: String): FormResult {
        // Failure and form-error results are converted directly, so nothing is stored when the
        // credentials are rejected.
        return when (val result = loginService.loginForAccessToken(email, password)) {
            is TokenResult.Failure -> result.toFailure()
            is TokenResult.FormError -> result.toFormError()
            is TokenResult.Success -> handleLoginForTokenSuccess(result)
        }
    }

    private suspend fun handleLoginForTokenSuccess(result: TokenResult.Success): FormResult {
        // The platform analytics result is discarded. The token is reported first, then saved,
        // then flagged as non-social, and then the analytics user id is refreshed.
        trackPlatformOAuthLogin(result.token)
        saveToken(token = result.token)
        setLoggedWithSocial(false)
        sendAnalytics()

        val isFirstLogin = isFirstLoginService.isFirstLogin()
        return result.toSuccess(isFirstTime = isFirstLogin)
    }
}

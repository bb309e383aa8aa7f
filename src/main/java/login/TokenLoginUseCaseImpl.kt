/*
 * OAuth login: a provider token or a raw token string is sent to the token login service, and the
 * outcome is mapped to a LoginResult. login only forwards the provider's token to loginWithToken,
 * so both entry points share one path. On success the base-class helpers run, and a first-login
 * check sets the result's first-time flag. Failures skip every side effect.
 */
package login

import app.analytics5.AnalyticsService
import platformanalytics.PlatformAnalyticsOAuthLoginUseCase
import app.auth.token.TokenStore
import app.consent.storage.ConsentStorage
import app.login.TokenLoginService
import auth.AuthProvider
import auth.LoginResult
import auth.TokenResult
import auth.toFieldsFormError
import auth.toFieldsSuccess
import auth.toTokenFailure
import firstlogin.IsFirstLoginService

internal class TokenLoginUseCaseImpl(
    private val tokenLoginService: TokenLoginService,
    analyticsService: AnalyticsService,
    private val isFirstLoginService: IsFirstLoginService,
    isLoggedWithSocialStorage: ConsentStorage,
    tokenStorage: TokenStore,
    platformAnalyticsOAuthLoginUseCase: PlatformAnalyticsOAuthLoginUseCase,
) : AbstractLoginUseCase<LoginResult>(
    tokenStorage = tokenStorage,
    analyticsService = analyticsService,
    isLoggedWithSocialStorage = isLoggedWithSocialStorage,
    platformAnalyticsOAuthLoginUseCase = platformAnalyticsOAuthLoginUseCase
), TokenLoginUseCase {
    override suspend fun login(authProvider: AuthProvider): LoginResult {
        return loginWithToken(token = authProvider.token)
    }

    override suspend fun loginWithToken(token: String): LoginResult {
        return when (val result = tokenLoginService.login(token = token)) {
            is TokenResult.Failure -> result.toTokenFailure(token = token)
            is TokenResult.FormError -> result.toFieldsFormError()
            is TokenResult.Success -> handleLoginSuccessResult(result)
        }
    }

    private suspend fun handleLoginSuccessResult(result: TokenResult.Success): LoginResult {
        trackPlatformOAuthLogin(result.token)
        saveToken(token = result.token)
        // Marked as social, where the email flow stores false. The other steps are the same and
        // run in the same order.
        setLoggedWithSocial(true)
        sendAnalytics()

        val isFirstLogin = isFirstLoginService.isFirstLogin()
        return result.toFieldsSuccess(isFirstTime = isFirstLogin)
    }
}

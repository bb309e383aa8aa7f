/*
 * Base class for the login use cases. After a successful token exchange, subclasses call these
 * helpers to report to platform analytics, persist the token, record the social-login flag and
 * refresh the analytics user id.
 */
package login

import app.analytics5.AnalyticsService
import platformanalytics.OAuthLoginResult
import platformanalytics.PlatformAnalyticsOAuthLoginUseCase
import app.auth.token.TokenStore
import app.consent.storage.ConsentStorage
import auth.OAuthToken

abstract class AbstractLoginUseCase<ResultType>(
    private val tokenStorage: TokenStore,
    private val analyticsService: AnalyticsService,
    private val isLoggedWithSocialStorage: ConsentStorage,
    private val platformAnalyticsOAuthLoginUseCase: PlatformAnalyticsOAuthLoginUseCase,
) {
    internal suspend fun sendAnalytics() {
        analyticsService.fetchAndUpdateUserId()
    }

    internal suspend fun trackPlatformOAuthLogin(token: OAuthToken): OAuthLoginResult {
        // Only the access-token string is passed on, not the whole token object.
        return platformAnalyticsOAuthLoginUseCase.login(token.accessToken)
    }

    internal fun setLoggedWithSocial(isLoggedWithSocial: Boolean) = isLoggedWithSocialStorage.setLoggedWithSocial(isLoggedWithSocial)

    internal fun saveToken(token: OAuthToken) = tokenStorage.saveToken(token)
}

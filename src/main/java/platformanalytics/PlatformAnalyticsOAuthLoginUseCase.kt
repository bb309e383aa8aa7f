package platformanalytics

/**
 * Signs the analytics platform's client in with the app's OAuth access token.
 */
interface PlatformAnalyticsOAuthLoginUseCase {
    suspend fun login(oAuthToken: String): OAuthLoginResult
}

sealed class OAuthLoginResult {
    object Success : OAuthLoginResult()

    /**
     * The error is untyped and may be null.
     */
    data class Failure(val error: Any?) : OAuthLoginResult()
}

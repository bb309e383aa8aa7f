/*
 * Builds two ApiClientConfig variants that share base URLs, the session cookie name and both
 * cookie paths, and differ only in baseUrlParams. createApiConfig always sends the platform name
 * as "device", while createSessionApiConfig sends it only when the provider reports Android and
 * sends an empty map otherwise.
 */
package app.auth3

import app.config.ApiClientConfig

object SessionConfigFactory {
    /**
     * PlatformProvider always reports Android, so this yields {"device" to "android"}; an iOS
     * result would yield an empty map.
     */
    fun deviceHeaders(platformProvider: PlatformProvider) = when (platformProvider.platform) {
        PlatformType.AndroidPlatform -> mapOf("device" to platformProvider.platform.name)
        else -> mapOf()
    }

    fun createApiConfig(
        baseUrl: String,
        baseLoginUrl: String,
        platformType: PlatformType,
        isDebugging: Boolean
    ): ApiClientConfig = ApiClientConfig(
        baseUrl = baseUrl,
        baseLoginUrl = baseLoginUrl,
        baseUrlParams = mapOf("device" to platformType.name),
        sessionCookieName = "TVP_MNG_SESS",
        loginSessionCookiePath = "/sess/user-2.0/login.php",
        tokenSessionCookiePath = "/sess/user-2.0/login-by-firebase.php",
        isDebug = isDebugging
    )

    fun createSessionApiConfig(
        baseUrl: String,
        baseLoginUrl: String,
        platformProvider: PlatformProvider,
        isDebugging: Boolean
    ): ApiClientConfig = ApiClientConfig(
        baseUrl = baseUrl,
        baseLoginUrl = baseLoginUrl,
        baseUrlParams = deviceHeaders(platformProvider),
        sessionCookieName = "TVP_MNG_SESS",
        loginSessionCookiePath = "/sess/user-2.0/login.php",
        tokenSessionCookiePath = "/sess/user-2.0/login-by-firebase.php",
        isDebug = isDebugging
    )
}

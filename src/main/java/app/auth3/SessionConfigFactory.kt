package app.auth3

import app.config.ApiClientConfig

object SessionConfigFactory {
    /**
     * Only Android yields a header, for example mapOf("device" to "android"); every other platform
     * yields an empty map.
     */
    fun deviceHeaders(platformProvider: PlatformProvider) = when (platformProvider.platform) {
        PlatformType.AndroidPlatform -> mapOf("device" to platformProvider.platform.name)
        else -> mapOf()
    }

    /**
     * Always sends the device header for the given platform, whatever it is.
     */
    fun createApiConfig(
        baseUrl: String,
        baseLoginUrl: String,
        platformType: PlatformType,
        isDebugging: Boolean
    ): ApiClientConfig = ApiClientConfig(
        baseUrl = baseUrl,
        baseLoginUrl = baseLoginUrl,
        headers = mapOf("device" to platformType.name),
        cookieName = "TVP_MNG_SESS",
        loginPath = "/sess/user-2.0/login.php",
        firebaseLoginPath = "/sess/user-2.0/login-by-firebase.php",
        isDebugging = isDebugging
    )

    /**
     * Uses the same cookie and login paths as createApiConfig; only the headers differ.
     */
    fun createSessionApiConfig(
        baseUrl: String,
        baseLoginUrl: String,
        platformProvider: PlatformProvider,
        isDebugging: Boolean
    ): ApiClientConfig = ApiClientConfig(
        baseUrl = baseUrl,
        baseLoginUrl = baseLoginUrl,
        headers = deviceHeaders(platformProvider),
        cookieName = "TVP_MNG_SESS",
        loginPath = "/sess/user-2.0/login.php",
        firebaseLoginPath = "/sess/user-2.0/login-by-firebase.php",
        isDebugging = isDebugging
    )
}

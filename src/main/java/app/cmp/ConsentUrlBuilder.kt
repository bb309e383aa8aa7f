/*
 * Builds a consent page URL by appending the platform as "app" and, when given, the TC string.
 */
package app.cmp

import app.auth3.PlatformType

class ConsentUrlBuilder(
    private val platformType: PlatformType,
) {

    fun buildUrl(baseUrl: String, tcString: String?): String {
        // The app parameter goes first, so base "u", tcString "x" on Android gives
        // "u&app=android&tcString=x".
        val params = appendTcString(appendAppParam(baseUrl), tcString)
        return params
    }

    fun appendAppParam(url: String): String {
        return appendParam(url, "app", platformName())
    }

    fun appendTcString(
        url: String,
        tcString: String?,
    ): String {
        return tcString?.let { string ->
            appendParam(url, "tcString", string)
        } ?: url
    }

    fun appendParam(
        url: String,
        name: String,
        value: String,
    ): String {
        // Values are appended raw, without URL encoding, always after an ampersand.
        return "$url&$name=$value"
    }

    fun platformName(): String = when (platformType) {
        PlatformType.IosPlatform -> "ios"
        PlatformType.AndroidPlatform -> "android"
    }
}

/*
 * Reports the current platform, which is always the fixed Android value.
 */
package app.auth3

object PlatformProvider {
    private val DEFAULT_PLATFORM: PlatformType = PlatformType.AndroidPlatform
    val platform: PlatformType get() = DEFAULT_PLATFORM
}

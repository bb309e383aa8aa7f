/*
 * Closed set of two platforms, each carrying the name used as the device parameter.
 */
package app.auth3

sealed class PlatformType(val name: String) {
    object AndroidPlatform : PlatformType("android")
    object IosPlatform : PlatformType("ios")
}

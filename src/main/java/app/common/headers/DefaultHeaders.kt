package app.common.headers

import app.auth3.PlatformProvider
import app.auth3.SessionConfigFactory

/**
 * The headers every app request carries besides its own: the device header of the platform.
 */
object DefaultHeaders {
    /**
     * The headers are rebuilt on each call; nothing is cached here.
     */
    fun get(): Map<String, String> = SessionConfigFactory.deviceHeaders(PlatformProvider)
}

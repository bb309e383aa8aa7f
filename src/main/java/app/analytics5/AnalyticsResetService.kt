/*
 * Forwards an analytics reset to the injected handler's onReset, nothing else.
 */
package app.analytics5

import app.analytics2.IxleraResetUuidHandler

class AnalyticsResetService(
    private val analyticsResetUuidHandler: IxleraResetUuidHandler,
) {

    fun reset() {
        analyticsResetUuidHandler.onReset()
    }
}

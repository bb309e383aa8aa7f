/*
 * Handles a reset request by asking the SDK Client to regenerate its UUID.
 */
package app.tracking

import com.ixlera.sdk.client.Client
import app.analytics2.IxleraResetUuidHandler

class UuidRegenerator : IxleraResetUuidHandler {
    override fun onReset() {
        Client.regenerateUuid()
    }
}

package push.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.injector.Injector

/**
 * Receives the app's pushes: each message's data goes to the marketing SDK's injector (which shows
 * its notifications, banners and silent commands), and a new token is registered for push.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Every message's data goes to the injector unfiltered.
        Injector.handlePushPayload(message.data)
    }

    override fun onNewToken(token: String) {
        // Called whenever Firebase issues a new token, so registration may run more than once.
        PushRegistration.registerForPush(token)
    }
}

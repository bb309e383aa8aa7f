/*
 * Exposes the default FirebaseMessaging instance through a plain function call.
 */
package push.messaging

import com.google.firebase.messaging.FirebaseMessaging

object FirebaseMessagingProvider {
    fun getFirebaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}

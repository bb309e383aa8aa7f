/*
 * Fetches the current Firebase messaging token and, once it arrives, registers it with the SDK
 * Client. Each outcome is logged along with the token. The companion functions need no instance,
 * so a token obtained elsewhere can be registered directly.
 */
package push.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.ixlera.sdk.client.Client
import javax.inject.Inject
import logging.Logger

class PushRegistration @Inject constructor(private val messaging: FirebaseMessaging) {

    fun registerCurrentToken() {
        // No failure listener is attached, so registration only follows a successful token fetch.
        messaging.token.addOnSuccessListener { token ->
            registerForPush(token)
        }
    }

    companion object {
        fun registerForPush(token: String) {
            Client.registerForPush(token, true).execute(
                { onRegisterSuccess(token) },
                { exception -> onRegisterFailure(token, exception) }
            )
        }

        fun onRegisterSuccess(token: String) {
            Logger.log { "Register for Push succeed $token" }
        }

        fun onRegisterFailure(token: String, exception: Any?) {
            Logger.log { "Register for Push failed $exception and token = $token" }
        }
    }
}

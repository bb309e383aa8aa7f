/*
 * Calls PushMessagingService directly with FCM tokens and RemoteMessage payloads, then checks the
 * result in the server's device records, the NotificationManager, or the client's sign-in state.
 * The companion builds those payloads and is used by NotificationInteractionTest too.
 * notificationContent gives campaign push JSON with a deep link and one button, payload wraps
 * content in the data map the service reads, and message turns that map into a RemoteMessage.
 * encrypt produces content for a device whose public key the server holds.
 */
package com.ixlera.sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.Sdk.outcome
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.types.enums.CryptoConstants
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.messaging.PushMessagingService
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** Push: registration, a received payload shown as a notification (plain or encrypted), silent commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class PushTest {
    /**
     * Built by Robolectric but not created; each test calls its callbacks directly.
     */
    private val service = Robolectric.buildService(PushMessagingService::class.java).get()

    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun newTokenIsRegisteredAsTheClientsDevice() {
        service.onNewToken("fcm-token-1")
        // Registration reaches the server asynchronously, so the test waits for the device to
        // appear under this client's uuid.
        Sdk.await { devices().firstOrNull { it.get("registrationId").asString == "fcm-token-1" } }
    }

    @Test
    fun receivedPushIsShownAsNotification() {
        service.onMessageReceived(message(notificationContent("Quiz time"), encrypted = false))
        val shown = Sdk.await { notifications().singleOrNull() }
        assertEquals("Quiz time", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(1, shown.actions.size)
    }

    @Test
    fun encryptedPushIsDecryptedWithTheRegisteredKey() {
        // Encryption is switched on before registering, and the device's publicKey is then read
        // back from the server's record.
        Ixlera.settings.notifications.setEncryption(true)
        assertTrue(Client.registerForPush("fcm-token-2", true).outcome() == null)
        val publicKey = devices().single { it.get("registrationId").asString == "fcm-token-2" }.get("publicKey").asString
        // The content is encrypted with that key and flagged as encrypted; the shown title can
        // only come from the service decrypting it.
        service.onMessageReceived(message(encrypt(notificationContent("Secret quiz"), publicKey), encrypted = true))
        val shown = Sdk.await { notifications().singleOrNull() }
        assertEquals("Secret quiz", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun silentSignOutCommandEndsTheSession() {
        Client.authenticate("oauth-access-token", ClientIdentityProvider.OAUTH, null, null, null).outcome()
        assertTrue(Client.isSignedIn())
        // A silent command naming Client and SIGN_OUT; the check right after onMessageReceived
        // shows that the sign-out happens within that call.
        val command = """{"class_name":"Client","method_name":"SIGN_OUT","method_parameters":[]}"""
        service.onMessageReceived(RemoteMessage.Builder("app").setData(payload("silent-sdk-command", command)).build())
        assertFalse(Client.isSignedIn())
    }

    /**
     * The devices array of this client's server record, as objects; empty when the client or the
     * array is missing.
     */
    private fun devices() = Sdk.server.clients[Client.getUuid()]?.getAsJsonArray("devices")?.map { it.asJsonObject }.orEmpty()

    private fun notifications(): List<Notification> {
        val manager = Ixlera.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications
    }

    companion object {
        /**
         * A campaign push with a DEEP_LINK action and one Play button whose OPEN_URL action text
         * openInAppButtonOpensTheApp rewrites by exact match.
         */
        fun notificationContent(title: String) = """{"notification":{"title":"$title","body":"Five questions","priority":"HIGH",
            "action":{"type":"DEEP_LINK","item":"swipeto://quiz"}},
            "campaign":{"hash_id":"c-push-2","variant_id":12,"type":"SIMPLE_PUSH","title":"Quiz"},
            "buttons":[{"identifier":"play","text":"Play","action":{"type":"OPEN_URL","item":"http://127.0.0.1:8089/quiz"}}]}"""

        /**
         * The data map the service reads. contentEncryption is added only for encrypted content,
         * and campaignSource comes back as an extra of the opened intent.
         */
        fun payload(contentType: String, content: String, encrypted: Boolean = false) = buildMap {
            put("issuer", "Ixlera")
            put("messageType", "json")
            put("contentType", contentType)
            put("content", content)
            if (encrypted) put("contentEncryption", "encrypted")
            put("campaignSource", "summer")
        }

        fun message(content: String, encrypted: Boolean): RemoteMessage =
            RemoteMessage.Builder("app").setData(payload("simple-push", content, encrypted)).build()

        /** What the service does for a device that registered a public key. */
        fun encrypt(content: String, publicKey: String): String {
            // The server's Base64 X.509 public key is rebuilt with the algorithm that
            // CryptoConstants names, and the ciphertext is returned as Base64 without line breaks.
            val key = KeyFactory.getInstance(CryptoConstants.getAlternateAlgorithmName(), BouncyCastleProvider())
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance(CryptoConstants.getPushCipherAlgorithm(), BouncyCastleProvider())
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
        }
    }
}

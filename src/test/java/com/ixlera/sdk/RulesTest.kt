/*
 * Checks the rules the SDK applies before work is done. Pages, walkthroughs, banners and silent
 * commands are validated as they are parsed. Tracked events are batched: events with no action are
 * dropped, while events refused for a bad token stay stored for a later flush. Tokens near expiry
 * are refreshed, expired ones end the session, and encrypted push content opens only with the
 * device's key. Each test starts the SDK in setUp, and the assertions read Sdk.server, the
 * received events and the stored event count; token times are Unix seconds.
 */
package com.ixlera.sdk

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.gson.Gson
import com.ixlera.sdk.Sdk.outcome
import com.ixlera.sdk.Sdk.result
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener
import com.ixlera.sdk.client.session.ClientSessionManager
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason
import com.ixlera.sdk.core.types.enums.CryptoConstants
import com.ixlera.sdk.core.types.exceptions.DecryptionException
import com.ixlera.sdk.core.types.model.Token
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.model.CustomEvent
import com.ixlera.sdk.event.storage.database.DatabaseEventStorage
import com.ixlera.sdk.injector.Injector
import com.ixlera.sdk.injector.net.exception.ValidationException
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBanner
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse
import com.ixlera.sdk.injector.page.creation.PageItemFactory
import com.ixlera.sdk.promotions.Promotions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

/** The rules the jobs rest on: payload validation, batching and retry, token expiry, push decryption. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class RulesTest {
    private val gson = Gson()

    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun invalidPayloadsAreRefused() {
        // The page is the base for every payload below: a colour background, a header and a
        // description, and a link action with no link.
        val page = """{"index":0,"type":"color_as_background","background":{"color":"#000000"},"button":{"is_enabled":false},
            "close_button":{"is_enabled":true},"header":{"text":"A"},"description":{"text":"B"},"action":{"type":"DEEP_LINK"}}"""
        // a link action without its link
        assertThrows(ValidationException::class.java) {
            object : PageItemFactory() {}.createPageItem(gson.fromJson(page, NetGenericPageData::class.java))
        }
        // a walkthrough keeps only its valid pages
        val good = page.replace(""""type":"DEEP_LINK"""", """"type":"OPEN_IN_APP"""")
        val badColour = good.replace("#000000", "black")
        // Of the three pages only good passes, because page lacks its link and badColour's colour
        // is a name, not a hex value; the others are dropped instead of failing the walkthrough.
        val walkthrough = gson.fromJson("""{"id":"w","pages":[$good,$page,$badColour]}""", WalkthroughResponse::class.java)
        assertEquals(1, walkthrough.pages.size)
        // a page without an action is kept, and one of an unknown type left out
        val noAction = good.replace(""","action":{"type":"OPEN_IN_APP"}""", "")
        val unknownType = good.replace("color_as_background", "hexagon")
        val lenient = gson.fromJson("""{"id":"l","pages":[$noAction,$unknownType]}""", WalkthroughResponse::class.java)
        assertEquals(1, lenient.pages.size)
        // a banner push is read with its issuer and types
        val banner = """{"campaign":{"hash_id":"c-banner-2","variant_id":22,"type":"BANNER","title":"Quiz"},"trigger":"quiz_opened","page":$good}"""
        // PushTest.payload wraps the body as a push of the given kind; here the body holds a
        // campaign, a trigger and the valid page.
        assertTrue(IxleraBanner.fromJson(PushTest.payload("template-banner", banner), gson).isBannerValid)
        // a silent command without a method
        val command = PushTest.payload("silent-command", """{"class_name":"Client"}""")
        assertThrows(ValidationException::class.java) { Injector.getSilentCommand(command) }
        // pushes of another issuer or of an unknown kind are left alone
        assertFalse(Injector.handlePushPayload(PushTest.payload("simple-push", "{}") + ("issuer" to "other")))
        // Unlike the other issuer's push this returns true, yet the empty notification list below
        // shows nothing was posted for this kind.
        assertTrue(Injector.handlePushPayload(PushTest.payload("fancy-push", PushTest.notificationContent("X"))))
        val manager = Ixlera.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun rejectedEventsAreDroppedAndTheRestSentAgain() {
        // A fresh action per run keeps events from earlier runs out of the count.
        val action = "test.batch.${System.nanoTime()}"
        Tracker.send(CustomEvent(action, "first"))
        Tracker.send(CustomEvent(null, "no action"))
        Tracker.send(CustomEvent(action, "second"))
        Tracker.flush()
        // Only two of the three events arrive: the one with a null action is rejected.
        Sdk.await { Sdk.received(action).takeIf { it.size == 2 } }
        // An empty store shows the rejected event was dropped, not kept to be sent again.
        Sdk.await { DatabaseEventStorage.getInstance().count().takeIf { it == 0L } }
        assertTrue(Sdk.received(action).none { it.get("label").asString == "no action" })
    }

    @Test
    fun eventsRefusedForABadTokenWaitForTheNextFlush() {
        val action = "test.retry.${System.nanoTime()}"
        Client.getToken().result()
        // Replaces the fetched token with one the server refuses; an hour of validity keeps it
        // from being treated as close to expiry.
        ClientSessionManager.getInstance().saveToken("forged.token.value", now() + 3600, "anonymous_client", "IXLERA", null)
        Tracker.send(CustomEvent(action, "kept"))
        Tracker.flush()
        // refused (401): the token is dropped, the event stays stored
        Sdk.await { (ClientSessionManager.getInstance().token?.rawJwt != "forged.token.value").takeIf { it } }
        assertTrue(Sdk.received(action).isEmpty())
        assertTrue(DatabaseEventStorage.getInstance().count() > 0)
        Tracker.flush()
        Sdk.await { Sdk.received(action).singleOrNull() }
    }

    @Test
    fun tokenIsRefreshedWhenItExpiresSoonAndTheSessionEndsWhenExpired() {
        var ended: ClientSessionEndReason? = null
        Client.setOnClientStateChangeListener(object : OnClientStateChangeListener {
            override fun onClientSignedIn() = Unit
            override fun onClientSignedOut(reason: ClientSessionEndReason?) { ended = reason }
        })
        Client.authenticate("oauth-access-token", ClientIdentityProvider.OAUTH, null, null, null).outcome()
        val session = ClientSessionManager.getInstance()
        val signedIn = session.token
        // Same JWT, but stored as expiring in a minute; the next request, getPromotions, refreshes
        // it to more than half an hour ahead.
        session.saveToken(signedIn.rawJwt, now() + 60, "client", "OAUTH", null)
        Promotions.getPromotions().result()
        assertTrue(session.token.expirationUnixTime > now() + 1800)
        assertTrue(Client.isSignedIn())

        // Now already expired: the next request ends the session with SESSION_EXPIRATION and
        // leaves an anonymous token.
        session.saveToken(signedIn.rawJwt, now() - 1, "client", "OAUTH", null)
        Promotions.getPromotions().result()
        assertEquals(ClientSessionEndReason.SESSION_EXPIRATION, Sdk.await { ended })
        assertEquals(Token.TokenRLM.ANONYMOUS, session.token.tokenRLM)
        assertFalse(Client.isSignedIn())

        // a token whose payload is written in the URL-safe alphabet
        val urlSafe = "eyJhbGciOiJIUzI1NiJ9.eyJleHAiOjIwMDAwMDAwMDAsInJsbSI6ImNsaWVudCIsImN1c3RvbUlkIjoiYX5-fj8-In0.s"
        // Expiry is read as Unix seconds; the signature part is a single character and the key
        // arbitrary, so the check covers reading the payload.
        assertEquals(2000000000L, Token.decodeFromJWT(urlSafe, "key").expirationUnixTime)
    }

    @Test
    fun pushContentIsDecryptedOnlyWithTheDevicesKey() {
        // Encryption is turned on before registering; Sdk.server then holds a device with this
        // registration id and a publicKey.
        Ixlera.settings.notifications.setEncryption(true)
        Client.registerForPush("fcm-token-3", true).outcome()
        val publicKey = Sdk.server.clients[Client.getUuid()]!!.getAsJsonArray("devices")
            .map { it.asJsonObject }.single { it.get("registrationId").asString == "fcm-token-3" }.get("publicKey").asString
        val content = PushTest.notificationContent("Secret")
        // Encrypted with the device's own public key, the content comes back unchanged and marked
        // as decrypted.
        val decrypted = Injector.decryptPushPayload(PushTest.payload("simple-push", PushTest.encrypt(content, publicKey), encrypted = true).toMutableMap())
        assertEquals(content, decrypted["content"])
        assertEquals("decrypted", decrypted["contentEncryption"])

        // Same algorithm and curve spec as the SDK's constants, so the key is the only difference.
        val otherKey = KeyPairGenerator.getInstance(CryptoConstants.getAlternateAlgorithmName())
            .apply { initialize(ECGenParameterSpec(CryptoConstants.getKeyGenerationSpec())) }.generateKeyPair().public
        // Encoded as a one-line Base64 string so it can be passed where the device's key string
        // went.
        val foreign = PushTest.encrypt(content, android.util.Base64.encodeToString(otherKey.encoded, android.util.Base64.NO_WRAP))
        assertThrows(DecryptionException::class.java) {
            Injector.decryptPushPayload(PushTest.payload("simple-push", foreign, encrypted = true).toMutableMap())
        }
    }

    private fun now() = System.currentTimeMillis() / 1000
}

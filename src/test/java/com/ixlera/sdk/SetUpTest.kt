/*
 * Starts the SDK once and checks each part that start sets up. These are an anonymous token from
 * the client, the start event reaching the service, banners and walkthrough loaded by the
 * injector, and CrashReporter installed as the default uncaught-exception handler.
 */
package com.ixlera.sdk

import android.app.Application
import com.ixlera.sdk.Sdk.result
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.core.lifecycle.CrashReporter
import com.ixlera.sdk.core.types.model.Token
import com.ixlera.sdk.injector.Injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class SetUpTest {
    @Test
    fun buildSetsUpClientTrackerInjectorAndCrashReporting() {
        Sdk.start()
        // the client gets an anonymous session from the service
        val token = Client.getToken().result()
        // No sign-in takes place before this, so the token's realm must be the anonymous one.
        assertEquals(Token.TokenRLM.ANONYMOUS, token.tokenRLM)
        // the tracker reports the start, the injector loads the campaigns
        Sdk.await { Sdk.received("client.applicationStarted").takeIf { it.isNotEmpty() } }
        // Banners and the walkthrough each get their own wait. Each wait returns only once its own
        // condition holds, so neither depends on the other having finished.
        Sdk.await { Injector.getBanners().takeIf { it.isNotEmpty() } }
        Sdk.await { Injector.isWalkthroughLoaded().takeIf { it } }
        // This is only a type check. That the handler reports and forwards crashes is covered in
        // TrackerTest.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter)
    }
}

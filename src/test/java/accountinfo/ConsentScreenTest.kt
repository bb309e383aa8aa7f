/*
 * Builds the consent screen's view model on a fresh consent flow, with a Repos listener recording
 * every CompareAgreements event. It checks the consent page link, the flow's value before and
 * after the page reports acceptance, the recorded agreement, and that the use case offers no
 * consent URL afterwards.
 */
package accountinfo

import android.app.Application
import accountinfo.Screens.until
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.ui.cmp.viewModel.CmpViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repos.Repos

/** The consent screen shows the consent page until the page hands back an accepted consent string. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentScreenTest {
    /**
     * Agreement events in the order the listener received them.
     */
    private val agreements = mutableListOf<app.compare.CompareAgreements>()
    private val repos = Repos(agreementsListener = object : app.analytics2.EventListener {
        override fun onEvent(event: app.compare.CompareAgreements) { agreements += event }
    })

    @Test
    fun acceptedConsentIsStoredAndHandedOn() {
        val consent = FlowModule.consentFlow()
        val screen = CmpViewModel(ServiceModule.provideConsentUseCase(), consent, FlowModule.io(), FlowModule.main(), Screens.errors, ServiceModule.provideAudienceMonitor())
        // The link is loaded asynchronously, so the test waits for it before checking its
        // "&app=android" ending.
        until { screen.getState().value.tcsLink != null }
        assertTrue(screen.getState().value.tcsLink!!.endsWith("&app=android"))
        // Before acceptance the flow replays a single false.
        assertEquals(listOf(false), consent.replayCache)

        // The link the page hands back once consent is given. Handling it turns the flow's value
        // to true and logs one accepted agreement.
        screen.handleTcsUpdateLink("accepted?vlver=42")
        until { consent.replayCache == listOf(true) }
        assertEquals(listOf(Repos.agreements(true)), agreements)
        // Once consent is stored, the use case returns no URL.
        assertNull(runBlocking { ServiceModule.provideConsentUseCase().getConsentUrl() })
    }
}

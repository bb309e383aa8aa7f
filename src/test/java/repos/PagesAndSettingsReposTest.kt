/*
 * Covers contact, the info pages, consent, dark mode, first launch and deep-link parsing through
 * the app's factories, over the core that Repos starts. Repos is given a listener that records
 * consent agreement events and a handler that counts analytics id resets. The consent tests assert
 * on those two records. Repos also clears settings, so the stored flags start from their defaults
 * in every test.
 */
package repos

import android.app.Application
import app.analytics2.EventListener
import app.analytics2.IxleraResetUuidHandler
import app.compare.CompareAgreements
import app.consent.ConsentUseCaseFactory
import app.contact3.ContactData
import app.contact3.ContactFormState
import app.content2.FeedFilter as ContentTab
import app.deeplink2.DeepLinkParserFactory
import app.faq2.FaqApiFactory
import app.filter.FeedFilter
import app.firstlaunch2.FirstAppLaunchCheckerProvider
import app.regulations.RegulationsApiService
import app.theme2.createDarkModeStore
import contact.ContactRepositoryProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacyPolicy.PrivacyPolicyRepositoryProvider
import regulations2.RegulationsService

/** Contact, the info pages, consent, the stored settings and deep links, as the app's factories build them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagesAndSettingsReposTest {
    /**
     * Each agreement event the core reports is recorded here.
     */
    private val agreements = mutableListOf<CompareAgreements>()
    /**
     * Counts resets of the analytics id.
     */
    private var resets = 0
    private val repos = Repos(
        agreementsListener = object : EventListener {
            override fun onEvent(event: CompareAgreements) { agreements += event }
        },
        resetHandler = object : IxleraResetUuidHandler {
            override fun onReset() { resets++ }
        },
    )

    @Test
    fun contactMessageIsSentOrItsMissingFieldsNamed() = runBlocking {
        val contact = ContactRepositoryProvider.create()
        // A blank phone field is accepted, and Empty means the message went through.
        assertEquals(ContactFormState.Empty, contact.getContact(ContactData("Ala", "Kot", "ala@example.com", "", "Hi", "Hello")))
        // Only the missing e-mail is named in the error.
        assertEquals(
            ContactFormState.FieldsError(emailErrorText = "This field is required"),
            contact.getContact(ContactData("Ala", "Kot", "", "", "Hi", "Hello"))
        )
    }

    @Test
    fun infoPagesLoad() = runBlocking {
        val faq = FaqApiFactory.create().getFaq()
        assertEquals("FAQ", faq.title)
        assertEquals("How do I follow an editor?", faq.items.single().title)
        assertEquals("We store your account data.", PrivacyPolicyRepositoryProvider.create().getPrivacyPolicy().paragraphs.single().text)
        assertEquals(listOf("Be kind."), RegulationsService(RegulationsApiService(repos.client)).getRegulations().paragraphs)
    }

    @Test
    fun consentPageIsShownUntilAStringForTheCurrentVendorListIsSaved() = runBlocking {
        val consent = ConsentUseCaseFactory.createConsentUseCase()
        // With no stored string, the URL ends with the app parameter alone.
        assertTrue(consent.getConsentUrl()!!.endsWith("&app=android"))

        consent.saveTcs("old?vlver=41")
        // The part before "?" becomes tcString, and vlver=41 still shows the page.
        assertTrue(consent.getConsentUrl()!!.endsWith("&app=android&tcString=old"))
        // The Repos decoder grants everything for any string other than "refused", so one all-true
        // event is recorded.
        assertEquals(listOf(Repos.agreements(true)), agreements)

        consent.saveTcs("current?vlver=42")
        // With vlver=42 no page is needed and the URL is null.
        assertNull(consent.getConsentUrl())
    }

    @Test
    fun analyticsIdIsResetOnlyWhenTheStoredConsentRefusesAll() {
        val consent = ConsentUseCaseFactory.createConsentUseCase()
        // With nothing stored, no reset happens.
        consent.resetUuidIfRequired()
        consent.saveTcs("granted?vlver=42")
        consent.resetUuidIfRequired()
        assertEquals(0, resets)
        consent.saveTcs("refused?vlver=42")
        // The Repos decoder answers "refused" with every agreement false, which is the one case
        // here that resets the id.
        consent.resetUuidIfRequired()
        assertEquals(1, resets)
    }

    @Test
    fun darkModeIsKeptAndFirstLaunchIsReportedOnce() {
        // Dark mode defaults to on.
        assertTrue(createDarkModeStore().isDarkMode())
        createDarkModeStore().setDarkMode(false)
        // A new store instance reads the value the previous one saved.
        assertFalse(createDarkModeStore().isDarkMode())

        assertTrue(FirstAppLaunchCheckerProvider.create().isFirstLaunch())
        // The first check records the launch, so the second reports false.
        assertFalse(FirstAppLaunchCheckerProvider.create().isFirstLaunch())
    }

    @Test
    fun deepLinksGiveTheirFilters() {
        val parser = DeepLinkParserFactory.create()
        // A category id alone gives an IndexFilter.
        assertEquals(5, (parser.parse("https://example.com/category?id=5") as FeedFilter.IndexFilter).index)
        // A known filter value gives a ContentFilter for that tab.
        assertEquals(ContentTab.AudioTab, (parser.parse("https://example.com/category?id=5&filter=audio") as FeedFilter.ContentFilter).contentFilter)
        // An unknown filter value gives NoFilter.
        assertEquals(FeedFilter.NoFilter, parser.parse("https://example.com/feed?filter=unknown"))
        assertEquals(FeedFilter.ClearFilter, parser.parse("https://example.com/favourites"))
        // A feed link with an id gives DefaultFilter.
        assertEquals(FeedFilter.DefaultFilter, parser.parse("https://example.com/feed?id=3"))
        // The favourites path gives ClearFilter, whatever its id.
        assertEquals(FeedFilter.ClearFilter, parser.parse("https://example.com/favourites?id=abc"))
    }
}

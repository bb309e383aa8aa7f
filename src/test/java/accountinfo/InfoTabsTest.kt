/*
 * Checks each tab of the info details. The FAQ, privacy policy and regulations view models load
 * content from Repos-backed services. The FAQ and contact view models ask for other screens by
 * emitting on flows, which collected() records. The editors view model follows and unfollows
 * editors, checked through the follow use case's stored ids.
 */
package accountinfo

import android.app.Application
import accountinfo.Screens.until
import app.auth.AuthUseCaseModule
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.ui.infoDetails.view.contact.viewModel.ContactViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.editors.viewModel.EditorsViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.faq.viewModel.FAQViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.privacyPolicy.viewModel.PrivacyPolicyViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.regulations.viewModel.RegulationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repos.Repos

/** The info details tabs: FAQ, contact, editors, privacy policy and regulations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoTabsTest {
    /**
     * Accounts and Firebase are started before any view model is built.
     */
    private val repos = Repos().also { Screens.startFirebase() }
    private val io = FlowModule.io()
    private val main = FlowModule.main()

    /**
     * The collector starts on Dispatchers.Unconfined, so it subscribes before launch returns and
     * catches emissions made right after. Collection keeps running and the list grows with every
     * item.
     */
    private fun <T> collected(flow: Flow<T>) = mutableListOf<T>().also { seen ->
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
    }

    @Test
    fun faqLoadsAndWriteToUsAsksForTheContactTab() {
        val contact = FlowModule.pageFlow()
        val asked = collected(contact)
        val faq = FAQViewModel(ServiceModule.provideFaqApi(), contact, io, main, Screens.errors)
        // The FAQ loads asynchronously, and an empty title means not yet loaded.
        until { faq.stateFlow.value.faq.title.isNotEmpty() }
        assertEquals("FAQ", faq.stateFlow.value.faq.title)
        // Asking to write a message emits on the page flow, which the contact tab listens to.
        faq.onWriteMessageClick()
        until { asked.isNotEmpty() }
    }

    @Test
    fun contactMessageIsSentAndTheSentPopupAsked() {
        val popup = FlowModule.playerFlow()
        val shown = collected(popup)
        val contact = ContactViewModel(ServiceModule.provideContactRepository(), ServiceModule.provideAnalyticsSink(), popup, io, main, Screens.errors)
        // The arguments are first name, last name, e-mail, phone, subject and message. Success
        // shows as a popup request with no error in the state.
        contact.submitContactForm("Ada", "Lovelace", "ada@example.com", "123", "Hello", "A message")
        until { shown.isNotEmpty() }
        assertEquals(null, contact.state.value.uiError)
    }

    @Test
    fun editorsAreListedFollowedOpenedAndUnfollowed() {
        // Following editors needs a signed-in session.
        repos.signIn()
        val opened = FlowModule.countFlow()
        val openedIds = collected(opened)
        val editors = EditorsViewModel(
            ServiceModule.provideAnalyticsSink(), ServiceModule.provideEditorListUseCase(), ServiceModule.provideAlviVexUseCase(),
            FlowModule.settingsFlow(), opened, AuthUseCaseModule.provideSessionStore(), io, main, Screens.errors,
        )
        until { editors.uiState.value.editorList.isNotEmpty() }
        val first = editors.uiState.value.editorList.first()
        // Following the first editor makes its id the only one the use case stores. Unfollowing it
        // empties the list again.
        editors.onAddFollow(first)
        until { editors.uiState.value.editorList.first().isObserved }
        assertEquals(listOf(first.editor.id), runBlocking { ServiceModule.provideAlviVexUseCase().alviVexIds() })
        editors.onEditorClick(first)
        // A click emits the editor's id on the count flow, which a screen uses to open that
        // editor.
        until { openedIds == listOf(first.editor.id) }
        editors.onRemoveFollow(editors.uiState.value.editorList.first())
        until { !editors.uiState.value.editorList.first().isObserved }
        assertEquals(emptyList<Int>(), runBlocking { ServiceModule.provideAlviVexUseCase().alviVexIds() })
    }

    @Test
    fun privacyPolicyAndRegulationsLoad() {
        val privacy = PrivacyPolicyViewModel(ServiceModule.providePrivacyPolicyRepository(), io, main, Screens.errors)
        val regulations = RegulationsViewModel(io, main, Screens.errors, ServiceModule.provideRegulationsUseCase())
        // Both view models load in parallel, so a single loop waits for both.
        until { privacy.stateFlow.value.privacyPolicy.title.isNotEmpty() && regulations.stateFlow.value.regulations.paragraphs.isNotEmpty() }
        assertEquals("Privacy policy", privacy.stateFlow.value.privacyPolicy.title)
        assertEquals(listOf("Be kind."), regulations.stateFlow.value.regulations.paragraphs)
    }
}

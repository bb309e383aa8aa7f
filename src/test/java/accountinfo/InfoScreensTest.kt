/*
 * Puts a real NavHostController under the account graph, whose three routes are empty composables,
 * and registers it in a NavControllerRegistry. The app's navigator providers then find it through
 * provideNavControllerProvider. Assertions read the controller's current back stack entry for
 * route and arguments. The second test drives the info details view model through three flows from
 * FlowModule: one switches the pager to the contact tab, one marks the contact message as sent,
 * and one opens an editor's screen.
 */
package accountinfo

import android.app.Application
import accountinfo.Screens.until
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.account.routes.NavRoute
import app.di5.FlowModule
import app.di5.ServiceModule
import app.infodetails.TabItem
import app.navigation9.NavControllerRegistry
import co.dalmelor.tvpteen.android.ui.info.viewModel.InfoViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.viewModel.InfoDetailsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The info screen's tabs and the info details' pager, on the account graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoScreensTest {
    private val registry = NavControllerRegistry()
    /**
     * Built and registered while the test instance is created, so the controller exists before any
     * navigator looks it up.
     */
    private val account = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // Composable destinations need the ComposeNavigator, so it is added before the graph is
        // set.
        navigatorProvider.addNavigator(ComposeNavigator())
        // Info is the start destination, so going back from info details lands on "account/info".
        graph = createGraph(startDestination = NavRoute.InfoRoute.fullRoute, route = NavRoute.route) {
            // Screen content is irrelevant here: only the routes and their arguments are checked.
            listOf(NavRoute.InfoRoute, NavRoute.InfoDetailsRoute, NavRoute.BelmeRelRoute).forEach { composable(it.fullRoute) {} }
        }
        registry.register(NavRoute, this)
    }
    private val controllers = ServiceModule.provideNavControllerProvider(registry)
    private fun current() = account.currentBackStackEntry!!

    @Test
    fun infoOpensTheChosenTabAndGoesBack() {
        val info = InfoViewModel(ServiceModule.provideAccountDetailsNavigator(controllers), FlowModule.io(), FlowModule.main(),
            Screens.errors, ServiceModule.provideRequestingFeedNavigator())
        info.openItem(TabItem.FaqTab)
        assertEquals("account/infoDetails", current().destination.route)
        // The tab is passed as the "index" argument, equal to the tab's own index.
        assertEquals(TabItem.FaqTab.index, current().arguments!!.getInt("index"))
        info.goBack()
        assertEquals("account/info", current().destination.route)
    }

    @Test
    fun infoDetailsOpensTheSavedTabThenContactShowsTheSentSheetAndOpensAnEditor() {
        val popup = FlowModule.playerFlow()
        val contact = FlowModule.pageFlow()
        val editor = FlowModule.countFlow()
        // The SavedStateHandle gives the index as navigation would. The pager opens on that page,
        // as the first wait shows.
        val details = InfoDetailsViewModel(ServiceModule.provideEditorNavigator(controllers), FlowModule.contactPopup(popup), contact, editor,
            SavedStateHandle(mapOf("index" to TabItem.FaqTab.index)), FlowModule.io(), FlowModule.main(), Screens.errors,
            ServiceModule.provideAudienceMonitor(), ServiceModule.provideRequestingFeedNavigator())
        until { details.stateFlow.value.pager.currentPage == TabItem.FaqTab.index }
        // A Unit on the contact flow moves the pager to the contact tab.
        runBlocking { contact.emit(Unit) }
        until { details.stateFlow.value.pager.currentPage == TabItem.ContactTab.index }
        runBlocking { popup.emit(Unit) }
        until { details.stateFlow.value.contactMessageSent }
        // clearError also resets the sent flag, synchronously, since it is read straight away.
        details.clearError()
        assertEquals(false, details.stateFlow.value.contactMessageSent)
        // The emitted number becomes the editor route's "id" argument: 200 opens
        // "account/belmeRel" with id 200.
        runBlocking { editor.emit(200) }
        until { current().destination.route == "account/belmeRel" }
        assertEquals(200, current().arguments!!.getInt("id"))
    }
}

package shell

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthUseCaseModule
import app.auth.AuthModule
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.TvpTeenApplication
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainTab
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainViewModel
import core.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.item.UiItem
import ui.state.BackState

/** Links that start the app (one test: the app's SDKs are built once a process), through MainViewModel as Hilt builds it, under the app's own start (TvpTeenApplication). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun mainViewModel(): MainViewModel {
        Backend.baseUrl
        val controllers = ServiceModule.provideNavControllerProvider(ServiceModule.provideNavControllerRegistry())
        val graph = ServiceModule.provideGraphHolder()
        val feed = ServiceModule.provideRequestingFeedNavigator()
        val account = ServiceModule.provideRequestingAccountNavigator()
        val logout = AuthUseCaseModule.provideExternalLogout(
            AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(context)))
        return MainViewModel(
            FlowModule.featureFlagFlow(), graph, account, ServiceModule.provideAnalyticsSink(),
            ServiceModule.provideCurrentScreenResolver(controllers, graph), ServiceModule.provideDeepLinkParser(),
            FlowModule.consentFlow(), AuthUseCaseModule.provideSessionStore(), ServiceModule.provideAccountSource(),
            FlowModule.startupFlow(), FlowModule.adFlow(), FlowModule.trackingFlow(),
            ServiceModule.provideNavigationHelper(controllers), FlowModule.io(), FlowModule.main(), feed,
            ServiceModule.provideErrorMapper(feed, ServiceModule.provideStringResolver(context), logout,
                ServiceModule.provideAccountNavigation(account)),
        )
    }

    private fun MainViewModel.open(link: String) = apply { onDeepLink(link); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun linksOpenDetailsOrTabs() {
        assertTrue(context is TvpTeenApplication)
        val audio = mainViewModel().open("https://example.com/audio?id=7").state.value
        assertEquals(7, (audio.detailsCommand as UiItem.CountItem.LabeledCountItem).id)
        assertEquals(BackState.Home, audio.backState)

        val video = mainViewModel().open("https://example.com/video?id=9").state.value
        assertEquals(9, (video.detailsCommand as UiItem.IdItem.LabeledIdItem).id)

        assertEquals(MainTab.FAVOURITES, mainViewModel().open("https://example.com/favourites").state.value.selectedNavItem)

        // an unknown link changes nothing
        val state = mainViewModel().open("https://example.com/nothing?id=3").state.value
        assertEquals(UiItem.NoneItem, state.detailsCommand)
        assertEquals(MainTab.FEED, state.selectedNavItem)
    }
}

/*
 * Robolectric tests of the account tab, built on AccountScreens' navigation graph and
 * module-provided collaborators. One test checks that unfollowing an editor removes it from the
 * repository. The other checks that the photo step, opened from the account as a plain edit, saves
 * the photo and goes back to the account route.
 */
package account

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import accountinfo.Screens
import app.account.routes.NavRoute
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.ui.accountSetupProfilePhoto.viewModel.AccountSetupProfilePhotoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My account: followed editors (unfollow) and the account's "edit photo", the photo step as a plain edit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountEditorsAndPhotoTest {
    private val screens = AccountScreens()

    @Test
    fun unfollowingAnEditorRemovesItFromTheFollowedList() {
        screens.repos.signIn()
        val editors = ServiceModule.provideAlviVexUseCase()
        // Follows editors 200 and 201 before the account screen loads, so its fetch sees both.
        runBlocking { editors.observe(200); editors.observe(201) }
        val account = Screens.account(Screens.Navigation()).apply { fetchData() }
        // until keeps turning the main looper until the view model's coroutines have filled the
        // list.
        Screens.until { account.uiState.value.alviVexList.size == 2 }
        assertEquals(2, account.uiState.value.observedEditorsCount)

        // Unfollows editor 200, so only 201 should remain in the repository.
        account.onUnFollowEditor(account.uiState.value.alviVexList.first { it.editor.id == 200 })
        Screens.until { account.uiState.value.alviVexList.size == 1 }
        assertEquals(listOf(201), runBlocking { editors.getObservedEditors() }.map { it.id })
    }

    @Test
    fun editPhotoOpensThePhotoStepAsAPlainEditThatSavesAndGoesBack() = with(screens) {
        repos.signIn()
        controller.navigate(NavRoute.AccountRoute.fullRoute)
        Screens.account(ServiceModule.provideAccountNavigator(registry)).onOpenFaq()
        awaitRoute("account/editProfileScreen")
        // The default is true, so the assertion below fails unless the route explicitly carries
        // false.
        val afterRegister = controller.currentBackStackEntry!!.arguments!!.getBoolean("isConfigurationAfterRegisterStep", true)
        assertFalse(afterRegister)

        val account = ServiceModule.provideAccountSource()
        // Given a false flag, the photo step acts as a plain edit instead of a set-up step.
        val photo = AccountSetupProfilePhotoViewModel(
            ServiceModule.provideNavigationActions(registry), ServiceModule.provideSavePhotoUseCase(), account,
            SavedStateHandle(mapOf("isConfigurationAfterRegisterStep" to afterRegister)), FlowModule.startupFlow(),
            io, main, errorMapper, ServiceModule.provideAudienceMonitor(),
        )
        photo.setPhotoBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        photo.onActionClick()
        // In a plain edit, saving goes back to the account route rather than on to the categories
        // step.
        awaitRoute(NavRoute.AccountRoute.fullRoute)
        assertTrue(runBlocking { account.fetchAccount() }.profileImage != null)
    }
}

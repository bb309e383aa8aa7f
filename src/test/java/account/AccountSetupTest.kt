/*
 * Walks through the account set-up wizard on the shared test graph, building each step's view
 * model by hand the way its screen would. After each step the test checks the route it reached and
 * what the backend stored, and passes arguments from one step into the next view model's
 * SavedStateHandle.
 */
package account

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import app.account.routes.NavRoute
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.ui.accountSetupCategory.viewModel.AccountSetupCategoryViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupPersonalData.viewModel.AccountSetupPersonalDataViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupProfilePhoto.viewModel.AccountSetupProfilePhotoViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupStart.viewModel.AccountSetupStartViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account set-up wizard step by step: start, personal data, profile photo, categories to follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSetupTest {
    private val screens = AccountScreens()
    /**
     * The same audience monitor and analytics sink serve every step.
     */
    private val audience = ServiceModule.provideAudienceMonitor()
    private val analytics = ServiceModule.provideAnalyticsSink()

    @Test
    fun eachStepGoesOnToTheNextAndTheLastToTheAccount() = with(screens) {
        repos.signIn()
        AccountSetupStartViewModel(ServiceModule.provideRegulationsNavigation(registry), io, main, audience).onNextClick()
        // Checked at once without awaiting, so this step's navigation is expected to be
        // synchronous.
        assertEquals("account/personalData", route)

        AccountSetupPersonalDataViewModel(
            ServiceModule.provideEditAccountApi(), ServiceModule.providePersonalDataNavigator(registry), io, main, analytics, audience,
        ).setAccountData("Ala", "Nowak", "500600700")
        // Saving the personal data is asynchronous, so the test waits for the photo step's route.
        awaitRoute("account/editProfileScreen")
        val account = ServiceModule.provideAccountSource()
        assertEquals("Nowak", runBlocking { account.fetchAccount() }.lastName)
        // getBoolean without a default gives false when the argument is missing, so this assertion
        // also proves the flag is present.
        val afterRegister = controller.currentBackStackEntry!!.arguments!!.getBoolean("isConfigurationAfterRegisterStep")
        assertTrue(afterRegister)

        val photo = AccountSetupProfilePhotoViewModel(
            ServiceModule.provideNavigationActions(registry), ServiceModule.provideSavePhotoUseCase(), account,
            SavedStateHandle(mapOf("isConfigurationAfterRegisterStep" to afterRegister)), FlowModule.startupFlow(),
            io, main, errorMapper, audience,
        )
        // In wizard mode, the photo step shows a next button.
        assertTrue(photo.uiStateFlow.value.displayNextButton)
        photo.setPhotoBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        photo.onActionClick()
        // In wizard mode, saving goes on to the categories step rather than back to the account.
        awaitRoute("account/setupCategory")
        assertTrue(runBlocking { account.fetchAccount() }.profileImage != null)

        val categories = AccountSetupCategoryViewModel(
            ServiceModule.provideSetupCategoryNavigator(registry), ServiceModule.provideCategoryApi(),
            ServiceModule.provideElvaLiaRepository(), io, main, analytics, audience,
        )
        // Waits until the categories have loaded and returns the first one.
        val first = await { categories.state.value.categoryList.firstOrNull() }
        categories.onFollow(first)
        // takeIf returns null while isObserved is false, so await keeps turning until the follow
        // has been applied.
        await { categories.state.value.categoryList.first().isObserved.takeIf { it } }
        assertEquals(listOf(first.category.id), runBlocking { ServiceModule.provideElvaLiaRepository().getObservedCategories() }.map { it.id })
        categories.onContinue()
        // onContinue is expected to navigate at once to the account route, which ends the wizard.
        assertEquals(NavRoute.AccountRoute.fullRoute, route)
    }
}

/*
 * Builds the account, info and consent screens' view models from the app's module providers, in
 * the argument order of their constructors. The object's vals are created once and shared by every
 * view model built from it. Because of this, the account and continue-watching view models
 * exchange menu actions over the same shareFlow, and deletion is announced on one accountDeleted
 * flow. logout and errors are getters, so each access builds new instances. until polls the main
 * looper, because results arrive on the main dispatcher.
 */
package accountinfo

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.navigation.AccountNavigator
import app.auth.AuthModule
import app.auth.AuthUseCaseModule
import app.di5.AnalyticsModule
import app.di5.FlowModule
import app.di5.ServiceModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import co.dalmelor.tvpteen.android.ui.account.viewModel.AccountViewModel
import co.dalmelor.tvpteen.android.ui.account.viewModel.ContinueWatchingSectionViewModel
import org.robolectric.Shadows.shadowOf

/** The account, info and consent screens' view models, built from the app's Hilt providers as Hilt would. */
object Screens {
    /**
     * A getter, so every read fetches the current application, which Robolectric replaces for each
     * test.
     */
    val context: Application get() = ApplicationProvider.getApplicationContext()

    /** What the app's start does for the analytics the screens log: the marketing SDK and Firebase. */
    fun startFirebase() {
        com.ixlera.sdk.Sdk.start()
        // A second initializeApp for the default app throws, so it runs only while no FirebaseApp
        // exists.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("stand-in").build())
    }
    val feedNavigator = ServiceModule.provideRequestingFeedNavigator()
    /**
     * Object vals are built once, when Screens is first used, and then live as long as its class.
     */
    val accountNavigation = ServiceModule.provideAccountNavigation(ServiceModule.provideRequestingAccountNavigator())
    val logout get() = AuthUseCaseModule.provideExternalLogout(
        AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(context)))
    val errors get() = ServiceModule.provideErrorMapper(feedNavigator, ServiceModule.provideStringResolver(context), logout, accountNavigation)

    /** The account navigator's calls, by name (its implementation waits on the account host). */
    class Navigation : AccountNavigator {
        // Calls in order, by name. For example, navigateToCategory(7) records "category 7".
        val calls = mutableListOf<String>()
        override fun navigateToCategory(categoryId: Int) { calls += "category $categoryId" }
        override fun navigateToInfo() { calls += "info" }
        override fun navigateToLogin() { calls += "login" }
        override fun navigateToBelmeRel(editorId: Int) { calls += "editor $editorId" }
        override fun navigateToAccount() { calls += "account" }
    }

    /**
     * One flow for every view model built here: continue watching's menu actions reach the account
     * view model through it.
     */
    val shareFlow = FlowModule.contentFlow()
    /**
     * Deletion is announced here, and tests wait on its replay cache.
     */
    val accountDeleted = FlowModule.sessionFlow()

    fun account(navigator: AccountNavigator) = AccountViewModel(
        ServiceModule.provideAccountSource(), ServiceModule.provideEditAccountApi(), ServiceModule.provideEditEmailRepository(),
        ServiceModule.provideEditPasswordService(), logout, navigator, FlowModule.io(), FlowModule.main(), errors,
        ServiceModule.provideElvaLiaRepository(), ServiceModule.provideCategoryApi(), ServiceModule.provideEditorListUseCase(),
        ServiceModule.provideAlviVexUseCase(), AnalyticsModule.relaySender(AnalyticsModule.createAnalytics()),
        ServiceModule.provideAnalyticsSink(), ServiceModule.provideSocialLoginStatus(), FlowModule.settingsFlow(),
        FlowModule.startupFlow(), shareFlow, ServiceModule.provideAudienceMonitor(), ServiceModule.provideDarkModeStore(),
        ServiceModule.provideDeleteAccountRepository(), feedNavigator, accountDeleted,
    )

    fun continueWatching(navigator: AccountNavigator) = ServiceModule.provideContinueWatchingRepository().let { progress ->
        ContinueWatchingSectionViewModel(
            navigator, ServiceModule.provideContinueWatchingPaging(progress),
            ServiceModule.provideFavouritesOperationsHelper(ServiceModule.provideFavouritesRepository(), AuthUseCaseModule.provideSessionStore(), accountNavigation),
            FlowModule.featureFlagFlow(), ServiceModule.provideStringResolver(context), shareFlow, progress,
            FlowModule.io(), FlowModule.main(), errors,
        )
    }

    /** Runs the main looper until [done] holds (the view models work on the main dispatcher). */
    fun until(done: () -> Boolean) {
        // The deadline is 10 seconds. After that, check throws IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs every task queued on the main looper. The short sleep gives background io
            // work time to post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

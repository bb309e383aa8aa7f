package account

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.account.routes.NavRoute
import app.auth.AuthModule
import app.auth.AuthUseCaseModule
import app.di5.AnalyticsModule
import app.di5.FlowModule
import app.di5.ServiceModule
import app.navigation9.NavControllerRegistry
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixlera.sdk.Sdk
import repos.Repos

/**
 * The account tab's graph on a nav controller, and the view models' collaborators as the app/di5 and
 * app/auth modules provide them, over the common graph built for the stand-in.
 */
class AccountScreens {
    val context: Application = ApplicationProvider.getApplicationContext()
    val repos = run {
        // Started before Firebase and Facebook; await below also goes through Sdk.
        Sdk.start()
        // the platform's parts the app's start sets up from its configuration: Firebase and the Facebook SDK
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Skipped when an app already exists, because initializing the default app twice
            // throws.
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        }
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("t")
        // Needs the application id and the client token set just above.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        Repos()
    }
    val registry = NavControllerRegistry()
    val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // Every route the view models navigate to must be listed here, or navigate throws.
        val routes = listOf(
            NavRoute.IsLoggedRoute, NavRoute.LoginRoute, NavRoute.AccountRoute, NavRoute.RegisterRoute, NavRoute.InfoRoute,
            NavRoute.InfoDetailsRoute, NavRoute.SetupStartRoute, NavRoute.PersonalDataRoute, NavRoute.accountRoute,
            NavRoute.SetupCategoryRoute, NavRoute.RegisterAgreementsRoute,
        )
        // The first route is the start destination; the graph's own route is NavRoute.route.
        graph = createGraph(startDestination = routes.first().fullRoute, route = NavRoute.route) {
            routes.forEach { composable(it.fullRoute) {} }
        }
        // Registered so that navigators built from the registry drive this controller.
        registry.register(NavRoute, this)
    }
    /**
     * Null until a back stack entry exists.
     */
    val route: String? get() = controller.currentBackStackEntry?.destination?.route

    val io = FlowModule.io()
    val main = FlowModule.main()
    val firebaseAuth = AuthModule.provideFirebaseAuth()
    val signInClient = AuthModule.provideSignInClient(context)
    val errorMapper = ServiceModule.provideErrorMapper(
        ServiceModule.provideRequestingFeedNavigator(), ServiceModule.provideStringResolver(context),
        AuthUseCaseModule.provideExternalLogout(AuthUseCaseModule.provideSignInUseCase(firebaseAuth, signInClient)),
        ServiceModule.provideRequestingAccountNavigator(),
    )
    val themeSender = AnalyticsModule.relaySender(AnalyticsModule.createAnalytics())
    val google = AuthUseCaseModule.provideGoogleSignIn(signInClient, ServiceModule.provideSignInConfigFactory())

    /** Turns the main looper (where the view models' coroutines resume) until [get] gives a value. */
    fun <T : Any> await(get: () -> T?): T = Sdk.await(30_000, get)

    /**
     * Waits for this exact route; any other route keeps it waiting until await gives up.
     */
    fun awaitRoute(expected: String): String = await { route?.takeIf { it == expected } }

}

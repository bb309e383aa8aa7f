/*
 * Defines the account navigation graph as a named graph object. It holds one nested route object
 * per screen, and each of these reports an analytics screen type; argument holders sit beside the
 * routes that take parameters. The graph also maps a resolved route name back to its route object,
 * so the current destination can be identified. Routes with arguments extend ProvidedRoute and
 * override route to return their argument object, whose typed ParamKey values navigators use to
 * fill parameters.
 */
package app.account.routes

import app.model.ScreenType
import app.nav.args.ParamKey
import app.navigation.routes.ArgsRoute
import app.navigation.routes.NamedGraph
import app.navigation.routes.NavigationRoute
import app.navigation.routes.ProvidedRoute
import app.navigation9.NavControllerProvider
import navigation.destinations.AnalyticsScreenProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.EditProfileDestination

/**
 * Graph named "account". Each name matched in createRoute is this name, a slash and a route's own
 * name; for example, "account" and "info" give "account/info", which maps to InfoRoute.
 */
object NavRoute : NamedGraph("account") {
    /**
     * Edit-profile destination that reports the account analytics screen, and the target of
     * navigateToAccount. It is separate from AccountRoute, whose route name is "account".
     */
    val accountRoute = EditProfileDestination(
        navigationGraph = this,
        analyticsScreen = ScreenType.ACCOUNT_SCREEN,
    )

    // Maps the current route of this graph to its route object; unknown or missing routes fall back to the account screen.
    override fun createRoute(obtainer: NavControllerProvider): NavigationRoute =
        when (resolveName(this, obtainer)) {
            "account/login" -> LoginRoute
            "account/start" -> SetupStartRoute
            "account/account" -> AccountRoute
            "account/article" -> ArticleDestination(navigationGraph = this)
            "account/personalData" -> PersonalDataRoute
            "account/register" -> RegisterRoute
            "account/info" -> InfoRoute
            "account/belmeRel" -> BelmeRelRoute
            "account/setupCategory" -> SetupCategoryRoute
            "account/isLogged" -> IsLoggedRoute
            "account/category" -> CategoryDestination(navigationGraph = this)
            "account/registerAgreements" -> RegisterAgreementsRoute
            "account/infoDetails" -> InfoDetailsRoute
            else -> AccountRoute
        }

    /**
     * Start destination of the account host. Like every route object here, it exposes its
     * ScreenType through a private val that the analyticsScreen getter returns.
     */
    object IsLoggedRoute : NavigationRoute(
        route = "isLogged",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.IS_LOGGED_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object LoginRoute : NavigationRoute(
        route = "login",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.LOGIN_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object AccountRoute : NavigationRoute(
        route = "account",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.ACCOUNT_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object RegisterRoute : NavigationRoute(
        route = "register",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.REGISTER_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object InfoRoute : NavigationRoute(
        route = "info",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.INFO_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    /**
     * Argument keys for info details: index is an Int, and navigateToInfoDetails fills it.
     */
    object InfoDetailsArgs : ArgsRoute() {
        val indexArg: ParamKey<Int> = ParamKey("index", Int::class)
    }

    object InfoDetailsRoute : ProvidedRoute<InfoDetailsArgs>(
        route = "infoDetails",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.INFO_DETAILS_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
        /**
         * Overriding route to return InfoDetailsArgs gives callers the typed keys for this
         * destination.
         */
        override val route: InfoDetailsArgs
            get() = InfoDetailsArgs
    }

    object SetupStartRoute : NavigationRoute(
        route = "start",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.SETUP_START_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object PersonalDataRoute : NavigationRoute(
        route = "personalData",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.PERSONAL_DATA_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
    }

    object BelmeRelArgs : ArgsRoute() {
        val idArg: ParamKey<Int> = ParamKey("id", Int::class)
    }

    /**
     * Editor route that reports the EDITOR_DETAILS screen; its id key is an Int that
     * navigateToBelmeRel fills.
     */
    object BelmeRelRoute : ProvidedRoute<BelmeRelArgs>(
        route = "belmeRel",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.EDITOR_DETAILS
        override val analyticsScreen: ScreenType
            get() = screen
        override val route: BelmeRelArgs
            get() = BelmeRelArgs
    }

    /**
     * Reports SETUP_CATEGORY, and createRoute maps "account/setupCategory" to it.
     */
    object SetupCategoryRoute : NavigationRoute(
        route = "setupCategory",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.SETUP_CATEGORY
        override val analyticsScreen: ScreenType
            get() = screen
    }

    /**
     * Register agreements take two keys, registerMode as an Int and token as a String.
     */
    object RegisterAgreementsArgs : ArgsRoute() {
        val registerModeArg: ParamKey<Int> = ParamKey("registerMode", Int::class)
        val tokenArg: ParamKey<String> = ParamKey("token", String::class)
    }

    object RegisterAgreementsRoute : ProvidedRoute<RegisterAgreementsArgs>(
        route = "registerAgreements",
        navigationGraph = NavRoute,
    ), AnalyticsScreenProvider {
        private val screen = ScreenType.REGISTER_AGREEMENTS_SCREEN
        override val analyticsScreen: ScreenType
            get() = screen
        override val route: RegisterAgreementsArgs
            get() = RegisterAgreementsArgs
    }
}

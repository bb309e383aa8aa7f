/*
 * Edit-profile route whose arguments come from RegisterStepDestination; the caller supplies its
 * analytics screen type, so it is not fixed.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.ProvidedRoute

class EditProfileDestination(navigationGraph: NavigationGraph, override val analyticsScreen: ScreenType):ProvidedRoute<RegisterStepDestination>("editProfileScreen",navigationGraph),AnalyticsScreenProvider{

    override val route = RegisterStepDestination
}

/*
 * Video route named "video"; it uses the single VideoNavArgs object and reports the video-details
 * analytics screen.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.ProvidedRoute

class VideoDestination(navigationGraph: NavigationGraph):ProvidedRoute<VideoNavArgs>("video",navigationGraph),AnalyticsScreenProvider{
    override val route = VideoNavArgs
    override val analyticsScreen = ScreenType.VIDEO_DETAILS

}

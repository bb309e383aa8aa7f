/*
 * Implemented by destinations that report which analytics screen type they stand for.
 */
package navigation.destinations

import app.model.ScreenType

interface AnalyticsScreenProvider {
    val analyticsScreen:ScreenType
}

/*
 * Logout-finish authentication event that carries only its screen and is logged as
 * "logout_finish".
 */
package app.analytics.event

import app.model.ScreenType

data class AppPerformanceLogoutFinishEvent(
    override val screen: ScreenType,
) : AuthEvent(screen, "logout_finish")

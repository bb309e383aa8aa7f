/*
 * Groups the authentication analytics events under one sealed type. Each nested data class takes
 * only a screen and fixes its own event name, passing both to AnalyticsEvent.
 */
package app.analytics.event

import app.model.ScreenType

/**
 * screen is the only constructor property of each data subclass, so two events of the same
 * subclass are equal exactly when their screens match.
 */
sealed class AuthEvent(
    screen: ScreenType,
    name: String,
) : AnalyticsEvent(screen, name) {

    data class LoginEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "login")

    data class LoginStartEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "login_start")

    data class PasswordResetFinishEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "password_reset_finish")

    data class PasswordResetStartEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "password_reset_start")

    data class RegisterEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "register")

    data class RegisterStartEvent(
        override val screen: ScreenType,
    ) : AuthEvent(screen, "register_start")
}

/*
 * Error analytics events that carry an error type string. The base keeps that string nullable,
 * while LoginError and RegisterError require one and narrow errorTypeValue to a non-null String.
 */
package app.analytics.event

import app.model.ScreenType

sealed class ErrorEvent(
    screen: ScreenType,
    private val errorType: String?,
    name: String,
) : AnalyticsEvent(screen, name) {

    open val errorTypeValue: String? get() = errorType

    data class LoginError(
        override val screen: ScreenType,
        private val errorType: String,
    ) : ErrorEvent(screen, errorType, "login_error") {
        /**
         * Reads the subclass's own errorType, which data-class equals and hashCode also use
         * together with screen.
         */
        override val errorTypeValue: String get() = errorType
    }

    data class RegisterError(
        override val screen: ScreenType,
        private val errorType: String,
    ) : ErrorEvent(screen, errorType, "register_error") {
        override val errorTypeValue: String get() = errorType
    }
}

/*
 * Installs DebugLogger only when debugging; otherwise leaves the Logger setup untouched.
 */
package app.auth3

import logging.DebugLogger
import logging.Logger

class LoggingConfigurator {
    fun setDebugLogging(isDebugging: Boolean) {
        if (isDebugging) {
            Logger.install(DebugLogger())
        }
    }
}

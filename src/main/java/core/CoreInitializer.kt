package core

import android.app.Application
import app.auth3.SessionConfigurator
import app.platform.PlatformDependencies
import credentials.ClientCredentials

/**
 * Sets up the shared core (HTTP clients, storage, the common Koin graph) for a brand.
 */
object CoreInitializer {
    fun init(appBrand: AppBrand, platformDependencies: PlatformDependencies, clientCredentials: ClientCredentials) {
        // Reflection on ActivityThread finds the running Application, so no Context is passed in.
        // Called before the Application exists, the cast fails.
        val application = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        SessionConfigurator.configure(appBrand.scheme(application), platformDependencies, clientCredentials)
    }
}

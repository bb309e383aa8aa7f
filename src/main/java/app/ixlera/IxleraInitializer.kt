/*
 * Sets Ixlera SDK tracking and injector settings, then builds the SDK with crash handling, a base
 * URL and this object as its push-registration listener. Push-registration requests from the SDK
 * are passed to the injected PushRegistration.
 */
package app.ixlera

import android.app.Application
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener
import com.ixlera.sdk.core.types.enums.TrackMode
import javax.inject.Inject
import pl.swipeto.R
import push.messaging.PushRegistration

class IxleraInitializer @Inject constructor(
    @JvmField val tokenRegistrar: PushRegistration
) : OnRegisterForPushListener {

    fun initialize(application: Application) {
        val clientApiKey = application.getString(R.string.ixlera_client_api_key)
        // The app_name string resource serves as the app profile id.
        val appProfileId = application.getString(R.string.app_name)
        // Global settings are assigned before build() is called.
        Ixlera.settings.tracker.autoTracking.trackMode = TrackMode.FINE
        Ixlera.settings.injector.automatic = true
        Ixlera.Builder.with(application, clientApiKey, appProfileId)
            .crashHandlingEnabled(true)
            .pushRegistrationRequired(this)
            .baseUrl(application.getString(R.string.ixlera_base_url))
            .build()
    }

    override fun onRegisterForPushRequired() {
        // Hands the request to the injected registrar.
        tokenRegistrar.registerCurrentToken()
    }
}

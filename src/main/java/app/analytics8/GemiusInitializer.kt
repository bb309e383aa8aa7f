/*
 * Registers the app name and a fixed version string with the Gemius SDK, then sets the audience
 * hit collector host and script identifier, taking both from string resources.
 */
package app.analytics8

import android.app.Application
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import javax.inject.Inject
import pl.swipeto.R

class GemiusInitializer @Inject constructor() {
    fun configure(application: Application) {
        Config.setAppInfo(
            application.getString(R.string.app_name),
            "1.0.30",
        )
        // These settings go on a process-wide singleton, not on this injected instance.
        AudienceConfig.getSingleton().apply {
            setHitCollectorHost(application.getString(R.string.gemius_hit_collector_host))
            setScriptIdentifier(application.getString(R.string.gemius_scene_script_identifier))
        }
    }
}

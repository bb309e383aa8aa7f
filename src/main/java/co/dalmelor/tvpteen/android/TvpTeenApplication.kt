/*
 * Starts the app process: once Hilt has injected the three fields, it plants a debug Timber tree,
 * publishes a ServiceRegistry built from the ServiceComponent entry point, initializes the Ixlera
 * and Gemius libraries, and then initializes the core with the TVP brand, the injected platform
 * dependencies and the default identity.
 */
package co.dalmelor.tvpteen.android

import core.AppBrand
import core.CoreInitializer
import co.dalmelor.tvpteen.android.Hilt_TvpTeenApplication as BaseApplication
import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import app.analytics8.GemiusInitializer
import app.identity.AppIdentity
import javax.inject.Inject
import app.platform.PlatformDependencies
import app.ixlera.IxleraInitializer
import timber.log.Timber
import app.mapping.ServiceComponent
import app.mapping.ServiceRegistry
import dagger.hilt.android.EntryPointAccessors

@HiltAndroidApp(Application::class)
class TvpTeenApplication : BaseApplication() {
    @Inject
    lateinit var platformDependencies: PlatformDependencies

    @Inject
    lateinit var ixleraExternalLibrary: IxleraInitializer

    @Inject
    lateinit var gemiusExternalLibrary: GemiusInitializer

    override fun onCreate() {
        // Hilt's generated base class does field injection in this call, so the lateinit fields
        // can only be used after it.
        super.onCreate()

        Timber.plant(Timber.DebugTree())
        ServiceRegistry.instance = ServiceRegistry(EntryPointAccessors.fromApplication(this, ServiceComponent::class.java))
        ixleraExternalLibrary.initialize(this)
        gemiusExternalLibrary.configure(this)
        CoreInitializer.init(AppBrand.TVP, platformDependencies, AppIdentity.Default)
    }
}

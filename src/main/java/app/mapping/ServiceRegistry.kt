package app.mapping

import app.download.DownloadService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Holds the component that injects the app's services; the application sets [instance] at start. */
class ServiceRegistry(private val component: ServiceComponent) {
    fun component(): ServiceComponent = component

    companion object {
        /**
         * This is lateinit, so reading it before the application sets it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ServiceRegistry
    }
}

/** Hilt's entry point into the application's component, for the services Android creates. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceComponent {
    /**
     * Fills the injected fields of a DownloadService that Android created.
     */
    fun inject(service: DownloadService)
}

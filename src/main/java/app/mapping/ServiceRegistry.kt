package app.mapping

import app.download.DownloadService

/** Holds the component that injects the app's services; the application sets [instance] at start. */
class ServiceRegistry(private val component: ServiceComponent) {
    fun component(): ServiceComponent = component

    companion object {
        lateinit var instance: ServiceRegistry
    }
}

interface ServiceComponent {
    fun inject(service: DownloadService)
}

/*
 * Builds the repository over a fresh NavigationTabs, so it needs no Koin container.
 */
package app.contentfilter

import app.navigation.NavigationTabs

object ContentFilterRepositoryModule {
    fun create(): ContentFilterRepository {
        val service = NavigationTabs()
        return ContentFilterRepositoryImpl(service)
    }
}

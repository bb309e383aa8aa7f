/*
 * Creates the shared Koin application from API, session, OAuth and platform configuration and
 * stores it in CommonKoinHolder, where CommonKoin and the module factories read it. map must run
 * before any factory that calls CommonKoin; calling it again replaces the stored application.
 */
package app.common.koin

import app.config.ApiClientConfig
import app.config.OAuthServiceConfig
import app.di.coreModule
import app.di.createPlatformModule
import app.di.networkModule
import app.platform.PlatformDependencies
import mapper.VideoMapper
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

class KoinInitializer : VideoMapper {
    override fun map(
        apiClientConfig: ApiClientConfig,
        sessionApiClientConfig: ApiClientConfig,
        oAuthServiceConfig: OAuthServiceConfig,
        platformDependencies: PlatformDependencies,
    ) {
        // koinApplication builds a standalone application without starting the global Koin
        // context, so these dependencies are reachable only through CommonKoinHolder.
        CommonKoinHolder.koinApplication = koinApplication {
            modules(
                buildModules(
                    apiClientConfig,
                    sessionApiClientConfig,
                    oAuthServiceConfig,
                    platformDependencies,
                ),
            )
        }
    }

    /**
     * Assembles the core, network and platform modules. The network modules receive both client
     * configs, the OAuth config and the platform dependencies, while the platform module gets only
     * the platform dependencies.
     */
    private fun buildModules(
        apiClientConfig: ApiClientConfig,
        sessionApiClientConfig: ApiClientConfig,
        oAuthServiceConfig: OAuthServiceConfig,
        platformDependencies: PlatformDependencies,
    ): List<Module> {
        return listOf(
            coreModule(),
            networkModule(
                apiClientConfig = apiClientConfig,
                sessionApiClientConfig = sessionApiClientConfig,
                oAuthServiceConfig = oAuthServiceConfig,
                platformDependencies = platformDependencies,
            ),
            networkModule(
                apiClientConfig = apiClientConfig,
                sessionApiClientConfig = sessionApiClientConfig,
                oAuthServiceConfig = oAuthServiceConfig,
                platformDependencies = platformDependencies,
            ),
            createPlatformModule(platformDependencies = platformDependencies),
        )
    }
}

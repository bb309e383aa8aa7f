/*
 * Passes both API configs, the OAuth config and the platform dependencies, in that order, to the
 * mapper that VideoMapperProvider.create() returns; SessionConfigurator builds all four.
 */
package app.auth3

import app.config.ApiClientConfig
import app.config.OAuthServiceConfig
import app.platform.PlatformDependencies
import mapper.VideoMapperProvider

class ClientConfigInstaller {
    fun installClients(
        apiClientConfig: ApiClientConfig,
        sessionApiClientConfig: ApiClientConfig,
        oAuthServiceConfig: OAuthServiceConfig,
        platformDependencies: PlatformDependencies
    ) {
        VideoMapperProvider.create().map(
            apiClientConfig,
            sessionApiClientConfig,
            oAuthServiceConfig,
            platformDependencies
        )
    }
}

/*
 * Declares one setup call that takes two API client configs, an OAuth config and platform
 * dependencies, and returns nothing.
 */
package mapper

import app.config.ApiClientConfig
import app.config.OAuthServiceConfig
import app.platform.PlatformDependencies

interface VideoMapper {
    fun map(apiClientConfig: ApiClientConfig, baseLoginApiClientConfig: ApiClientConfig, oAuthServiceConfig: OAuthServiceConfig, platformDependencies: PlatformDependencies)
}

/*
 * Sets up the auth stack from a Scheme. Any non-production scheme turns on debug logging and debug
 * configs. It then passes both API configs, an OAuth config built from the credentials' primary
 * and secondary names, and the platform dependencies to ClientConfigInstaller.
 */
package app.auth3

import app.config.OAuthServiceConfig
import app.platform.PlatformDependencies
import credentials.ClientCredentials

object SessionConfigurator {

    fun configure(scheme: Scheme, platformDependencies: PlatformDependencies, oAuthParams: ClientCredentials) {
        // Scheme is sealed with two subtypes, so every BrandScheme runs in debug mode and only
        // ProductionScheme runs without it.
        val isDebugging = scheme !is Scheme.ProductionScheme
        app.auth3.LoggingConfigurator().setDebugLogging(isDebugging)
        val clientConfigInstaller = app.auth3.ClientConfigInstaller()
        val apiConfig = SessionConfigFactory.createApiConfig(
            scheme.baseUrl,
            scheme.baseLoginUrl,
            PlatformProvider.platform,
            isDebugging
        )
        val sessionApiConfig = SessionConfigFactory.createSessionApiConfig(
            scheme.baseUrl,
            scheme.baseLoginUrl,
            PlatformProvider,
            isDebugging
        )
        val oauthConfig = OAuthServiceConfig(
            oAuthParams.getPrimaryName(),
            oAuthParams.getSecondaryName()
        )
        clientConfigInstaller.installClients(
            apiClientConfig = apiConfig,
            sessionApiClientConfig = sessionApiConfig,
            oAuthServiceConfig = oauthConfig,
            platformDependencies = platformDependencies
        )
    }
}

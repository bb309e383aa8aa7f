/*
 * Fetches consent data from one shared endpoint. The consent query parameter selects the
 * operation, and the configuration name depends on the platform. Both suspend calls send the same
 * URL and configuration name and differ only in that operation value and the deserializer. Each
 * one unwraps the response with getOrThrow.
 */
package consent

import api.ApiClientService
import app.consent.model.ConsentConfiguration
import app.consent.model.VendorListVersion
import app.errors.getOrThrow
import kotlinx.serialization.builtins.ListSerializer
import app.auth3.PlatformType

class CmpApiService(
    private val apiClientService: ApiClientService,
    private val platformType: PlatformType
) {

    private companion object {
        const val CONSENT_API_URL = "/shared/consent_api.php"

        const val CONSENT = "consent"
        const val CONFIGURATION_NAME = "configurationName"
    }

    /**
     * The response is decoded as a list of ConsentConfiguration, not as a single object.
     */
    suspend fun getConsentConfigurationOrThrow() =
        apiClientService.request(
            url = CONSENT_API_URL,
            type = ListSerializer(ConsentConfiguration.serializer()),
            queryParams = mapOf(
                CONSENT to "getConfiguration",
                CONFIGURATION_NAME to configurationName()
            )
        ).getOrThrow()


    suspend fun getVendorListVersionOrThrow() =
        apiClientService.request(
            url = CONSENT_API_URL,
            type = VendorListVersion.serializer(),
            queryParams = mapOf(
                CONSENT to "getPublicVendorListVersion",
                CONFIGURATION_NAME to configurationName()
            )
        ).getOrThrow()

    /**
     * A when expression without else must cover every PlatformType, so a new platform needs its
     * own configuration name here.
     */
    private fun configurationName() = when (platformType) {
        PlatformType.IosPlatform -> "ios-swipeto-consent"
        PlatformType.AndroidPlatform -> "android-swipeto-consent"
    }
}

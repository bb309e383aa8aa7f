/*
 * Reads consent configuration and vendor list data from the consent API and turns configuration
 * text into a consent page URL.
 */
package app.cmp

import consent.CmpApiService

class CmpService(
    private val cmpApiService: CmpApiService,
    private val consentUrlBuilder: ConsentUrlBuilder,
) {

    /**
     * Returns null when the configuration list is empty or its first entry has no text.
     */
    suspend fun getConsentUrl(tcString: String?): String? =
        cmpApiService.getConsentConfigurationOrThrow()
            .firstOrNull()
            ?.text
            ?.let { url ->
                consentUrlBuilder.buildUrl(url, tcString)
            }

    /**
     * The version the consent service publishes now; a failed call throws.
     */
    suspend fun getVendorListVersion(): Int {
        val vendorList = cmpApiService.getVendorListVersionOrThrow()
        return vendorList.vendorListVersion
    }
}

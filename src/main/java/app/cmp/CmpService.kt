package app.cmp

import consent.CmpApiService

class CmpService(
    private val cmpApiService: CmpApiService,
    private val consentUrlBuilder: ConsentUrlBuilder,
) {

    /**
     * Uses only the first consent configuration entry; returns null when there are none or its
     * text is null.
     */
    suspend fun getConsentUrl(tcString: String?): String? =
        cmpApiService.getConsentConfiguration()
            .firstOrNull()
            ?.text
            ?.let { url ->
                consentUrlBuilder.buildUrl(url, tcString)
            }

    /**
     * Null when the vendor list response carries no version.
     */
    suspend fun getVendorListVersion(): Int? {
        val vendorList = cmpApiService.getVendorListVersion()
        return vendorList.vendorListVersion
    }
}

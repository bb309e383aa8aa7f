/*
 * Coordinates consent handling. saveTcs parses a consent string and routes its parts to the
 * analytics consent handler and two stores. getConsentUrl reads those stores back, asks the
 * resolver for a consent state and turns only a present state into a URL. resetUuidIfRequired
 * stands apart and only runs a reset when the helper says so.
 */
package app.consent

import app.analytics5.AnalyticsResetService
import app.cmp.AnalyticsConsentHandler
import app.cmp.CmpService
import app.cmp.ConsentState
import app.cmp.ConsentStateResolver
import app.cmp.TcsParser
import consent2.ConsentStorage
import app.privacy.vendor.VendorListVersionStorage
import uuid.ShouldResetUuidHelper

class CmpUseCaseImpl(
    private val cmpService: CmpService,
    private val tcsDataExtractor: TcsParser,
    private val tcStringStorage: ConsentStorage,
    private val vendorListVersionStorage: VendorListVersionStorage,
    private val getConsentUrlDecisionDispatcher: ConsentStateResolver,
    private val cmpAgreementsHandlingService: AnalyticsConsentHandler,
    private val resetUuidService: AnalyticsResetService,
    private val shouldResetUuidHelper: ShouldResetUuidHelper,
) : ConsentUseCase {

    override fun saveTcs(tcs: String) {
        val tcsData = tcsDataExtractor.parse(tcs)

        // Each parsed field is applied only when it is non-null, so a string that lacks a field
        // leaves the earlier stored value in place.
        tcsData.agreements?.let(cmpAgreementsHandlingService::submitAgreements)
        tcsData.tcString?.let { tcStringStorage.tcString = it }
        tcsData.vendorListVersion?.let {
            vendorListVersionStorage.version = it.toInt()
        }
    }

    override suspend fun getConsentUrl(): String? {
        val tcString = tcStringStorage.tcString
        val preferenceVendorListVersion = cmpService.getVendorListVersion().toInt()
        val localVendorListVersion = vendorListVersionStorage.version

        val consentState = getConsentUrlDecisionDispatcher.resolve(
            tcString = tcString,
            latestVendorListVersion = preferenceVendorListVersion,
            vendorListVersion = localVendorListVersion
        )

        // Any state other than Present yields null; the URL is built from the state's own
        // tcString, not from the stored string directly.
        return (consentState as? ConsentState.Present)?.let {
            cmpService.getConsentUrl(it.tcString)
        }
    }

    override fun resetUuidIfRequired() {
        if (shouldResetUuidHelper.shouldResetUuid()) {
            resetUuidService.reset()
        }
    }
}

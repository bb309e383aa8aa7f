package app.cmp

import app.analytics2.EventListener
import app.compare.CmpAgreements

/**
 * Forwards the decoded consent agreements to the injected analytics listener.
 */
class AnalyticsConsentHandler(
    private val analyticsCmpAgreementsHandler: EventListener,
) {

    fun submitAgreements(agreements: CmpAgreements) {
        analyticsCmpAgreementsHandler.onEvent(agreements)
    }
}

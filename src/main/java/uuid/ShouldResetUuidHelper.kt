package uuid

import app.lookup.ServiceProvider
import consent2.ConsentStorage

/**
 * Decides from the stored consent whether the analytics identifier must be reset: it must when the
 * user's stored consent refuses every vendor, so that a refused identity is not kept.
 */
class ShouldResetUuidHelper(
    private val agreementsDecoder: ServiceProvider,
    private val consentStorage: ConsentStorage,
) {

    /** False while no consent is stored, or the stored one cannot be read. */
    fun shouldResetUuid(): Boolean {
        val tcString = consentStorage.tcString
        // An empty string means no consent is stored yet, so there is nothing to reset.
        if (tcString.isEmpty()) return false
        val agreements = agreementsDecoder.getService(tcString) ?: return false
        // Reset only when all ten flags are false; a single true flag keeps the identifier.
        return listOf(
            agreements.firstAgreement, agreements.secondAgreement, agreements.thirdAgreement,
            agreements.fourthAgreement, agreements.fifthAgreement, agreements.sixthAgreement,
            agreements.seventhAgreement, agreements.eighthAgreement, agreements.ninthAgreement,
            agreements.tenthAgreement
        ).none { it }
    }
}

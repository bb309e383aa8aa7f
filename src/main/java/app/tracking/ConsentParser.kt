/*
 * Decodes a consent string and turns the vendor consent set into a CompareAgreements made of ten
 * booleans.
 */
package app.tracking

import app.compare.CompareAgreements
import app.lookup.ServiceProvider
import com.iabtcf.decoder.TCString

class ConsentParser : ServiceProvider {

    override fun getService(tcString: String): CompareAgreements? {
        // An empty string fails require, and an undecodable string makes decode throw. In both
        // cases getService returns null and builds no agreements.
        val tcData = runCatching {
            require(tcString.isNotEmpty())
            TCString.decode(tcString)
        }.getOrElse { return null }
        val vendorConsents = tcData.vendorConsent

        // Only vendor IDs 1 through 10 are checked, so firstAgreement is true only when vendor 1
        // has consent.
        return CompareAgreements(
            firstAgreement = vendorConsents.contains(1),
            secondAgreement = vendorConsents.contains(2),
            thirdAgreement = vendorConsents.contains(3),
            fourthAgreement = vendorConsents.contains(4),
            fifthAgreement = vendorConsents.contains(5),
            sixthAgreement = vendorConsents.contains(6),
            seventhAgreement = vendorConsents.contains(7),
            eighthAgreement = vendorConsents.contains(8),
            ninthAgreement = vendorConsents.contains(9),
            tenthAgreement = vendorConsents.contains(10)
        )
    }
}

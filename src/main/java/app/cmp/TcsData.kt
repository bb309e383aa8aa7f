/*
 * Result of parsing a TC string; any field may be absent.
 */
package app.cmp

import app.compare.CompareAgreements

data class TcsData(
    val tcString: String?,
    val vendorListVersion: Int?,
    val agreements: CompareAgreements?,
)

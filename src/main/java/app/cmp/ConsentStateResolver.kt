/*
 * Picks a consent state from a stored TC string and the stored and latest vendor list versions.
 */
package app.cmp

class ConsentStateResolver {

    fun resolve(
        tcString: String,
        vendorListVersion: Int,
        latestVendorListVersion: Int,
    ): ConsentState {
        val areVendorListVersionsEqual = vendorListVersion == latestVendorListVersion
        val hasTcString = tcString.isNotEmpty()

        // With a non-empty string and versions 3 and 4 the result is Present(tcString); an empty
        // string gives Present(null); otherwise Empty.
        return when {
            hasTcString && !areVendorListVersionsEqual ->
                ConsentState.Present(tcString)

            !hasTcString ->
                ConsentState.Present(null)

            else ->
                ConsentState.Empty
        }
    }
}

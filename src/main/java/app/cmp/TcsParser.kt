/*
 * Splits raw consent data on question marks, taking the first piece as the TC string and decoding
 * it into agreements.
 */
package app.cmp

import app.lookup.ServiceProvider

class TcsParser(
    private val agreementsDecoder: ServiceProvider,
) {

    fun parse(tcs: String): TcsData {
        val elements = tcs.split("?")

        val tcString = elements.getOrNull(0)

        val vendorListElement = elements.firstOrNull { element -> element.startsWith("vlver") }
        // For "abc?vlver=5" this gives 5; a non-numeric value makes toInt throw.
        val vendorListVersion = vendorListElement
            ?.split("=")
            ?.getOrNull(1)
            ?.toInt()

        val agreements = tcString?.let(agreementsDecoder::getService)

        return TcsData(tcString, vendorListVersion, agreements)
    }
}

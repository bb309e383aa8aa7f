/*
 * Callback contract: implementers receive each CompareAgreements value passed to onEvent.
 */
package app.analytics2

import app.compare.CompareAgreements

interface EventListener {
    fun onEvent(event: CompareAgreements)
}

package app.analytics2

import app.compare.CmpAgreements

/**
 * Receives CmpAgreements events; implementations decide what to record.
 */
interface EventListener {
    fun onEvent(event: CmpAgreements)
}

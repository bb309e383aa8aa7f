/*
 * Callback contract: implementers receive EventData values through onSession.
 */
package app.analytics2

import app.event.EventData

interface SessionListener {
    fun onSession(event: EventData)
}

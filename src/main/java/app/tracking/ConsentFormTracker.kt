/*
 * Sends a "form.submit" custom event that carries ten consent flags. Each flag from
 * CompareAgreements is added as a tracker parameter, from "zgoda1" for firstAgreement through
 * "zgoda10" for tenthAgreement.
 */
package app.tracking

import app.analytics2.EventListener
import app.compare.CompareAgreements
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.TrackerParams
import com.ixlera.sdk.event.model.CustomEvent

class ConsentFormTracker : EventListener {
    override fun onEvent(agreements: CompareAgreements) {
        val trackerParams =
            TrackerParams.Builder()
                .add("zgoda1", agreements.firstAgreement)
                .add("zgoda2", agreements.secondAgreement)
                .add("zgoda3", agreements.thirdAgreement)
                .add("zgoda4", agreements.fourthAgreement)
                .add("zgoda5", agreements.fifthAgreement)
                .add("zgoda6", agreements.sixthAgreement)
                .add("zgoda7", agreements.seventhAgreement)
                .add("zgoda8", agreements.eighthAgreement)
                .add("zgoda9", agreements.ninthAgreement)
                .add("zgoda10", agreements.tenthAgreement)
                .build()

        // The second argument takes the place of the screen name, in the same way that
        // EventTracker passes the screen name.
        val customEvent = CustomEvent("form.submit", "cmp app", trackerParams)
        Tracker.send(customEvent)
    }

    companion object
}

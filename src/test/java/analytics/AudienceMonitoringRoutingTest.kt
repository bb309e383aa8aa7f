/*
 * Checks that the audience router sends each of three event kinds to its handler. Scene events go
 * to a single-item callback, while new-program and program events go to a dual-item callback. Both
 * fakes append a label and the converted payload to one list, which is compared whole. The first
 * test goes through the sender wrapping the router. The second calls the router directly with no
 * scene handler.
 */
package analytics

import android.app.Application
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.analytics7.AudienceMonitoringEventData
import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData
import app.analytics7.ProgramEvent
import app.audience.AudienceMonitoringEventRouter
import app.audience.monitoring2.AudienceMonitoringEventSender
import app.player.MediaType
import app.player.PlaybackEvent
import app.player.ProgramEventData
import callbacks.DualItemCallback
import callbacks.SingleItemCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screen.Screen

/** The three kinds of audience event, each routed to its handler as NetworkModule joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudienceMonitoringRoutingTest {
    /**
     * Pairs of a handler label and the payload it received, in arrival order.
     */
    private val routed = mutableListOf<Any>()
    private val scene = object : SingleItemCallback {
        override fun onItem(item: AudienceMonitoringEventData) { routed += "scene" to item }
    }
    private val stream = object : DualItemCallback {
        override fun onFirstItem(item: AudienceMonitoringNewProgramEventData) { routed += "new program" to item }
        override fun onSecondItem(item: AudienceMonitoringProgramEventData) { routed += "program event" to item }
    }

    /**
     * The new-program event is built with setters. The program event below takes the same details
     * in its constructor, plus an offset, an event type and autoplay.
     */
    private val newProgram = ProgramEvent.NewProgramEvent().apply {
        programId = "v1"; duration = 120; name = "Clip"; programType = MediaType.VIDEO; quality = "hd"; volume = 50
    }
    private val programEvent = ProgramEvent.ProgramEventData(
        "v1", 120, "Clip", MediaType.VIDEO, "hd", null, 50, isAutoPlay = true, offset = 30, eventType = PlaybackEvent.PAUSE,
    )
    /**
     * The program details both stream payloads are expected to carry, apart from the id, offset,
     * event type and autoplay flag.
     */
    private val program = ProgramEventData(120, "Clip", MediaType.VIDEO, "hd", null, 50)

    @Test
    fun eachKindReachesItsHandler() {
        val sender = AudienceMonitoringEventSender(AudienceMonitoringEventRouter(sceneEventHandler = scene, streamEventHandler = stream))

        // A navigation event becomes a FULL_VIEW scene event. Screen.FEED is passed as "Feed"
        // under SCREEN_HIT and the type as TYPE.
        sender.send(AnalyticsEvent.NavigationEvent(Screen.FEED, type = "video"))
        sender.send(newProgram)
        sender.send(programEvent)

        assertEquals(
            listOf(
                "scene" to AudienceMonitoringEventData(AudienceEventType.FULL_VIEW, mapOf("SCREEN_HIT" to "Feed", "TYPE" to "video")),
                "new program" to AudienceMonitoringNewProgramEventData("v1", program),
                "program event" to AudienceMonitoringProgramEventData("v1", 30, PlaybackEvent.PAUSE, program, true),
            ),
            routed,
        )
    }

    @Test
    fun missingHandlersDropTheirEvents() {
        val router = AudienceMonitoringEventRouter(sceneEventHandler = null, streamEventHandler = stream)

        // A search event would be a scene event. With that handler null it is dropped without
        // error, so only the new-program event is recorded.
        router.handleEvent(AnalyticsEvent.SearchEvent(Screen.SEARCH, searchTerm = "news"))
        router.handleEvent(newProgram)

        assertEquals(listOf<Any>("new program" to AudienceMonitoringNewProgramEventData("v1", program)), routed)
    }
}

/*
 * Sends analytics events merged with shared parameters and keeps user properties in step with the
 * stored user id. buildParams reads UserIdService on every call, so user_id is added only while
 * the store holds a non-empty id, which fetchAndUpdateUserId sets from the account. logEvent sends
 * at once, while logOnSuccess sends only after its block returns normally.
 */
package app.analytics5

import app.analytics.AnalyticsEventSender
import app.analytics.event.AnalyticsEvent
import app.analytics2.UserPropertiesHandler
import app.analytics3.subscriptionAttributes
import app.analytics3.trackingEvent
import app.auth3.PlatformType
import app.preferences.UserPreferences

class AnalyticsService(
    private val analyticsEventDispatcher: AnalyticsEventSender,
    private val userPropertiesHandler: UserPropertiesHandler,
    private val userIdService: UserIdService,
    private val platformType: PlatformType,
) {

    private fun buildLogAction(event: AnalyticsEvent): () -> Unit {
        val params = buildParams()
            .toMutableMap()
        val baseEvent = trackingEvent(event)
        // Event params go in after the shared ones, so an event key such as "platform" replaces
        // the shared value.
        params.apply {
            putAll(baseEvent.params)
        }
        val trackingEvent = baseEvent.copy(
            params = params,
        )
        return {
            analyticsEventDispatcher.sendEvent(trackingEvent)
        }
    }

    fun buildParams(): Map<String, Any> = buildMap {
        val userId = userIdService.userId
        if (userId.isNotEmpty()) {
            put(key = "user_id", value = userId)
        }
        put(key = "platform", value = platformType.name)
    }

    fun logEvent(event: AnalyticsEvent) {
        val logAction = buildLogAction(event)
        logAction()
    }

    /**
     * The payload, user_id included, is built before block runs, so an id change inside block does
     * not affect this event; if block throws, nothing is sent.
     */
    suspend fun logOnSuccess(event: AnalyticsEvent, block: suspend () -> Unit) {
        val logAction = buildLogAction(event)
        block()
        logAction()
    }

    fun resetUserId() {
        userIdService.clearUserId()
    }

    fun updateUserProperties(userPreferences: UserPreferences) {
        val subscriptionAttributes = subscriptionAttributes(userPreferences)
        userPropertiesHandler.handleUserProperties(subscriptionAttributes)
    }

    internal suspend fun fetchAndUpdateUserId() {
        userIdService.fetchAndUpdateUserId()
        val userPreferences = UserPreferences(
            userId = userIdService.userId,
        )
        updateUserProperties(userPreferences)
    }

}

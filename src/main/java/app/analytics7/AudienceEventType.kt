/*
 * Kinds of audience-monitoring event carried by AnalyticsEvent and AudienceMonitoringEventData.
 */
package app.analytics7

enum class AudienceEventType {
    FULL_VIEW, PARTIAL_VIEW, SONAR, ACTION, STREAM, DATA
}

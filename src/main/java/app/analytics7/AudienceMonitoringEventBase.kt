/*
 * Sealed root of the monitoring events, which AnalyticsEvent extends.
 */
package app.analytics7

sealed class AudienceMonitoringEventBase

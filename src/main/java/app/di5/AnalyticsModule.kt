package app.di5

import app.unit.UnitSuspendAction

object AnalyticsModule {

  /**
   * Each call returns a new instance.
   */
  fun createAnalytics() = UnitSuspendAction()
}

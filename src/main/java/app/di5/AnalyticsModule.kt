/*
 * Creates one app-wide UnitSuspendAction and also hands that instance out as UnitSuspendFunction
 * and UnitSuspendContract, so everything that injects any of the three types shares one object.
 */
package app.di5

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.unit.UnitSuspendContract
import app.unit.UnitSuspendFunction
import app.unit.UnitSuspendAction

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

  @Provides @Singleton
  fun createAnalytics() = UnitSuspendAction()

  @Provides fun relaySender(action: UnitSuspendAction): UnitSuspendFunction = action

  @Provides fun relayReceiver(action: UnitSuspendAction): UnitSuspendContract = action
}

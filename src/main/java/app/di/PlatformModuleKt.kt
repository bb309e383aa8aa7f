/*
 * Hands a platform-built PlatformAnalyticsOAuthLoginUseCase to Koin, which returns that same
 * object on every request for the type.
 */
package app.di

import platformanalytics.PlatformAnalyticsOAuthLoginUseCase
import app.platform.PlatformDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

public fun createPlatformModule(platformDependencies: PlatformDependencies): Module = module {
    single<PlatformAnalyticsOAuthLoginUseCase> { platformDependencies.platformAnalyticsOAuthLoginUseCase }
}

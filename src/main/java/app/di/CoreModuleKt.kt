/*
 * Registers storage singletons with Koin, each pairing a key or config object with a string
 * storage created for it alone.
 */
package app.di

import app.auth.token.AccessTokenStorageConfig
import app.auth.token.TokenStore
import app.consent.storage.ConsentStorage
import app.consent.storage.LoggedWithSocialStorageKey
import app.darkcolors.DarkColorsStateKey
import app.darkcolors.DarkColorsStorage
import app.firstlaunch.FirstAppLaunchKey
import app.firstlaunch.FirstAppLaunchStorage
import app.privacy.user.UserIdStorage
import app.privacy.user.UserIdStorageKey
import app.privacy.vendor.VendorListVersionStorage
import app.privacy.vendor.VendorListVersionStorageKey
import progress.ContentProgressStorageConfig
import progress.ProgressStore
import consent2.TcStringKey
import org.koin.core.module.Module
import org.koin.dsl.module
import storage.createStringStorage

// Every storage is a singleton backed by its own key and a fresh string storage.
public fun coreModule(): Module = module {
    // Koin runs this lambda only on the first request for DarkColorsStorage and returns that same
    // instance afterwards.
    single { DarkColorsStorage(DarkColorsStateKey, createStringStorage()) }

    single { FirstAppLaunchStorage(FirstAppLaunchKey, createStringStorage()) }

    single { UserIdStorage(UserIdStorageKey, createStringStorage()) }

    // The package is written out because the import of app.consent.storage.ConsentStorage takes
    // the simple name; the two are distinct types, so Koin keeps them as separate definitions.
    single { consent2.ConsentStorage(TcStringKey, createStringStorage()) }

    single { VendorListVersionStorage(VendorListVersionStorageKey, createStringStorage()) }

    single { ProgressStore(ContentProgressStorageConfig, createStringStorage()) }

    single { ConsentStorage(LoggedWithSocialStorageKey, createStringStorage()) }

    single { TokenStore(AccessTokenStorageConfig, createStringStorage()) }
}

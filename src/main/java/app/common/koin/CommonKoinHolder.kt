/*
 * Process-wide holder for the KoinApplication set by KoinInitializer.map; reading it before then
 * throws.
 */
package app.common.koin

import org.koin.core.KoinApplication

object CommonKoinHolder {
    lateinit var koinApplication: KoinApplication
}

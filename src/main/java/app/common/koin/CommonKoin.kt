/*
 * Gives code outside Koin-managed classes access to the container stored in CommonKoinHolder so it
 * can resolve dependencies.
 */
package app.common.koin

import org.koin.core.Koin

class CommonKoin {

    fun getKoin(): Koin {
        requireNotNull(
            CommonKoinHolder.koinApplication,
        ) { "Common Koin instance is null, check the initialization of Common Library" }
        return CommonKoinHolder.koinApplication.koin
    }
}

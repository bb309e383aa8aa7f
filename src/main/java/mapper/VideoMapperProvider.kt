/*
 * Returns a new KoinInitializer on each call as the VideoMapper implementation.
 */
package mapper

import app.common.koin.KoinInitializer

object VideoMapperProvider {
    fun create(): VideoMapper {
        return KoinInitializer()
    }
}

/*
 * Builds a SocialLoginStatus by resolving ConsentStorage from the shared Koin container.
 */
package app.auth.social

import app.common.koin.CommonKoin
import app.consent.storage.ConsentStorage

object SocialLoginStatusModule {
    fun create(): SocialLoginStatus {
        // Fails unless KoinInitializer.map has already stored the Koin application.
        val koin = CommonKoin()
        val isLoggedWithSocialStorage: ConsentStorage = koin.getKoin().get()
        return SocialLoginStatusImpl(isLoggedWithSocialStorage)
    }
}

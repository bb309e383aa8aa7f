/*
 * Answers the social-login question by delegating directly to the injected ConsentStorage, with no
 * caching or extra logic.
 */
package app.auth.social

import app.consent.storage.ConsentStorage

class SocialLoginStatusImpl(private val isLoggedWithSocialStorage: ConsentStorage) :
    SocialLoginStatus {
    override fun isLoggedWithSocial(): Boolean {
        return isLoggedWithSocialStorage.isLoggedWithSocial()
    }
}

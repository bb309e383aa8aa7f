package app.auth

import app.auth.token.TokenStore
import app.common.koin.CommonKoin
import app.consent.storage.ConsentStorage
import app.logout.LogoutApiService
import logout.LogoutUseCase
import session.SignOutHandler

/**
 * Revokes the token on the login host (a failed revoke does not keep the user signed in), then
 * clears the stored token and the social-login flag and signs out of the sign-in provider.
 */
class ExternalLogout(
    private val logoutApiService: LogoutApiService,
    private val tokenStore: TokenStore,
    private val isLoggedWithSocialStorage: ConsentStorage,
    private val signOutHandler: SignOutHandler,
) : LogoutUseCase {
    override suspend fun logout() {
        // A failed or throwing revoke is swallowed, so local sign-out always follows.
        runCatching { logoutApiService.logout() }
        // Local steps run in this order; a throw in one stops the rest.
        tokenStore.clearToken()
        isLoggedWithSocialStorage.clearLoggedWithSocial()
        signOutHandler.signOut()
    }
}

object ExternalLogoutProvider {
    fun create(signOutHandler: SignOutHandler): LogoutUseCase {
        val koin = CommonKoin().getKoin()
        // Koin resolves these by type in constructor order: LogoutApiService, TokenStore,
        // ConsentStorage.
        return ExternalLogout(koin.get(), koin.get(), koin.get(), signOutHandler)
    }
}

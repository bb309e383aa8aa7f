package login

import app.auth.token.TokenStore
import app.common.koin.CommonKoin

/**
 * Signed in while the stored token holds an access token; logout clears it.
 */
class IsLoggedInUseCaseImpl(private val tokenStore: TokenStore) : IsLoggedInUseCase {
    /**
     * The token is loaded on every check, so an empty access token after logout counts as signed
     * out at once.
     */
    override fun isLoggedIn(): Boolean = tokenStore.loadToken().accessToken.isNotEmpty()
}

object IsLoggedInUseCaseProvider {
    /** Over the token store registered in Koin. */
    fun create(): IsLoggedInUseCase = IsLoggedInUseCaseImpl(CommonKoin().getKoin().get<TokenStore>())
}

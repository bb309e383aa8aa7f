/*
 * Sends the auth provider's token and domain to the token registration API and maps the outcome:
 * Idle without a response error, Loading with one, and Submitted when the call fails.
 */
package register

import auth.AuthProvider
import auth.SessionState
import registration.TokenRegisterApiService

class TokenRegisterService(
	private val tokenRegisterApiService: TokenRegisterApiService,
) {

	suspend fun register(authProvider: AuthProvider): SessionState {
		return tokenRegisterApiService.register(
			idToken = authProvider.token,
			providerId = authProvider.domain,
		).fold(
			onSuccess = { response ->
				(if (response.error == null) SessionState.Idle else SessionState.Loading)
			},
			onFailure = {
				SessionState.Submitted
			},
		)
	}

}

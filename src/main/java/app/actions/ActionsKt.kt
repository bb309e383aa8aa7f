/*
 * Social sign-in helpers. Each one wraps the provider token in the matching AuthProvider variant
 * and hands it to registerToken, then returns the resulting SessionState.
 */
package app.actions

import auth.AuthProvider
import auth.SessionState
import registration2.TokenRegistrar

public suspend fun loginWithFacebook(sessionManager: TokenRegistrar, facebookToken: String): SessionState {
  val authProvider: AuthProvider = AuthProvider.Facebook(facebookToken)
  val result: SessionState = sessionManager.registerToken(authProvider)
  return result
}

public suspend fun loginWithGoogle(sessionManager: TokenRegistrar, googleToken: String): SessionState {
  // The token is passed on as given, and nothing here checks whether it is blank.
  val authProvider: AuthProvider = AuthProvider.Google(googleToken)
  val result: SessionState = sessionManager.registerToken(authProvider)
  return result
}

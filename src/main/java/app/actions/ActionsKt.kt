package app.actions

import auth.AuthProvider
import auth.SessionState
import session.SessionManager

/**
 * Wraps the Facebook token as an auth provider and returns whatever session state the manager's
 * login yields.
 */
public suspend fun loginWithFacebook(sessionManager: SessionManager, facebookToken: String): SessionState {
  val authProvider: AuthProvider = AuthProvider.Facebook(facebookToken)
  val result: SessionState = sessionManager.login(authProvider)
  return result
}

/**
 * Same flow as the Facebook login, but the token is wrapped as a Google provider.
 */
public suspend fun loginWithGoogle(sessionManager: SessionManager, googleToken: String): SessionState {
  val authProvider: AuthProvider = AuthProvider.Google(googleToken)
  val result: SessionState = sessionManager.login(authProvider)
  return result
}

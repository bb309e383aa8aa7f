package sessions

import auth.AuthProvider
import auth.SessionState
import registration2.TokenRegistrar

/** Registers the account of a Google sign-in's Firebase token. */
suspend fun TokenRegistrar.registerGoogleSession(idToken: String): SessionState = registerToken(AuthProvider.Google(idToken))

/** Registers the account of a Facebook sign-in's Firebase token. */
suspend fun TokenRegistrar.registerSession(idToken: String): SessionState = registerToken(AuthProvider.Facebook(idToken))

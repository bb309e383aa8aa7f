/*
 * Suspends the caller through a Facebook login, handing the start of the login to
 * FacebookLoginAwaiter.awaitLogin and returning the SignInResult it produces.
 */
package app.login.facebook

import app.login2.FacebookLoginAwaiter
import com.facebook.login.LoginManager
import com.facebook.CallbackManager

class FacebookSignIn(
    private val callbackManager: CallbackManager,
    private val loginManager: LoginManager,
    private val facebookSignInConfig: FacebookPermissions = FacebookPermissions,
) {

    suspend fun signIn(consentsEvent: RegisterConsentsEvent): SignInResult {
        return FacebookLoginAwaiter.awaitLogin(loginManager, callbackManager) {
            // Starts the login with the consent event's token, the callback manager and the
            // configured permission list.
            it.logIn(consentsEvent.token, callbackManager, facebookSignInConfig.permissions)
        }
    }

}

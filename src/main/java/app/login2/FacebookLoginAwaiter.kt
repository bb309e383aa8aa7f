/*
 * Turns the Facebook SDK's callback-based login into a single suspending call. awaitLogin
 * registers a callback on the given LoginManager, then runs the caller's action, which starts the
 * login. It then suspends until one of the three callbacks resumes it.
 */
package app.login2

import app.login.facebook.SignInResult
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

object FacebookLoginAwaiter {
    // Registers the callback first, then lets the caller start the login flow.
    suspend fun awaitLogin(
        loginManager: LoginManager,
        activity: CallbackManager,
        action: (LoginManager) -> Unit
    ): SignInResult = suspendCancellableCoroutine { continuation ->
        loginManager.registerCallback(
            activity,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) = Unit.also {
                    // Only the access token string of the login result is passed on.
                    continuation.resume(SignInResult.Success(result.accessToken.token))
                }

                override fun onCancel() = Unit.also {
                    continuation.resume(SignInResult.Cancelled)
                }

                override fun onError(error: FacebookException) = Unit.also {
                    // The error is thrown out of awaitLogin instead of being returned as a
                    // SignInResult.
                    continuation.resumeWithException(error)
                }
            }
        )

        action(loginManager)
    }
}

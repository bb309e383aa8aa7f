package app.login2

import app.login.facebook.SignInResult
import com.facebook.login.x_2
import com.facebook.login.y_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import tn.i_2
import tn.k_2
import tn.n_2

object FacebookLoginAwaiter {
    // Registers the callback first, then lets the caller start the login flow.
    suspend fun awaitLogin(
        loginManager: x_2,
        activity: i_2,
        action: (x_2) -> Unit
    ): SignInResult = suspendCancellableCoroutine { continuation ->
        loginManager.o(
            activity,
            object : k_2<y_2> {
                override fun onSuccess(result: y_2) = Unit.also {
                    // Success, cancel and error each resume the continuation, so only one of them
                    // may fire per call.
                    continuation.resume(SignInResult.Success(result.a().w()))
                }

                override fun a() = Unit.also {
                    continuation.resume(SignInResult.Cancelled)
                }

                override fun b(error: n_2) = Unit.also {
                    // Login errors are thrown to the awaiting caller instead of being returned as
                    // a SignInResult.
                    continuation.resumeWithException(error)
                }
            }
        )

        // The action runs only after the callback is registered, so a result delivered right away
        // still reaches the continuation.
        action(loginManager)
    }
}

package app.tracking

import app.error.ErrorResult
import platformanalytics.OAuthLoginResult
import platformanalytics.PlatformAnalyticsOAuthLoginUseCase
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.core.listeners.ActionListener
import com.ixlera.sdk.core.listeners.DataActionListener
import com.ixlera.sdk.error.ApiError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ClientAuthenticator: PlatformAnalyticsOAuthLoginUseCase {
    override suspend fun login(oAuthToken: String): OAuthLoginResult {
        // Suspends until one of the two listeners resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            Client.authenticate(oAuthToken, ClientIdentityProvider.OAUTH, null, null, null).execute(
                AuthCompletionListener(continuation),
                DataActionListener { error ->
                    val errorResut = if (error is ApiError) {
                        // ApiError keeps the body message; other errors fall back to their string
                        // form.
                        error.mapError()
                    } else {
                        ErrorResult(error.toString())
                    }
                    // Resuming twice would throw, so only one of the listeners may fire.
                    continuation.resume(OAuthLoginResult.Failure(errorResut))
                })
        }
    }

    private fun ApiError.mapError(): ErrorResult {
        // The receiver is already ApiError, so the cast always succeeds.
        return (this as ApiError).toErrorResult()
    }

    private class AuthCompletionListener(private val continuation: CancellableContinuation<OAuthLoginResult>) : ActionListener {
        override fun onAction() {
            // Success carries no data; the token only needs to be accepted.
            continuation.resume(OAuthLoginResult.Success)
        }
    }

    /**
     * With no error body the message becomes the text "null".
     */
    private fun ApiError.toErrorResult() = ErrorResult(
        message = errorBody?.message.toString()
    )
}

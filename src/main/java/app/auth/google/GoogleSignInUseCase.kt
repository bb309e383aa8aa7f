/*
 * Builds a One Tap Google ID-token request, turns the sign-in client's task callbacks into a
 * suspending result, and reads the ID token back from a result intent. getSignInRequest runs
 * building and beginning in order and wraps the resulting IntentSenderRequest. extractIdToken is
 * independent of those steps and only needs the result intent.
 */
package app.auth.google

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class GoogleSignInUseCase(
    private val oneTapClient: SignInClient,
    private val configFactory: SignInConfigFactory
) {

    /**
     * Always asks the factory for the default client ID. setFilterByAuthorizedAccounts(false) lets
     * One Tap offer any Google account on the device, not only accounts already authorized for
     * this app.
     */
    fun buildSignInRequest(): BeginSignInRequest =
        BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(
                        configFactory.createConfig(alternate = false).clientId
                    )
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

    // Bridges the One Tap task callbacks into a suspending call.
    suspend fun beginSignIn(request: BeginSignInRequest): IntentSenderRequest =
        suspendCancellableCoroutine { continuation ->
            oneTapClient.beginSignIn(request)
                .addOnSuccessListener { result ->
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                    // The continuation resumes only once, either here with the wrapped
                    // IntentSender or in the failure listener.
                    continuation.resume(intentSenderRequest)
                }
                .addOnFailureListener {
                    // Falls back to an empty string because an exception's message may be null.
                    Timber.e(it, it.message ?: "")
                    // The task failure is rethrown to the suspended caller after logging, so
                    // getSignInRequest fails with the same exception.
                    continuation.resumeWithException(it)
                }
        }

    suspend fun getSignInRequest(): GoogleSignInRequestInput {
        val request = buildSignInRequest()
        return GoogleSignInRequestInput(beginSignIn(request))
    }

    /**
     * Throws IllegalArgumentException, with the raw intent in its message, when the credential
     * read from the intent has no Google ID token.
     */
    fun extractIdToken(googleSignInRequestResult: GoogleSignInRequestResult): String =
        oneTapClient.getSignInCredentialFromIntent(googleSignInRequestResult.data)
            .googleIdToken
            ?: throw IllegalArgumentException(
                "Could not get token from data because data is ${googleSignInRequestResult.data}"
            )
}

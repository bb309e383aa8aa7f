/*
 * Turns the Firebase callback-based ID token request into a suspend call that waits until the
 * task's success or failure listener resumes it with the token or an exception.
 */
package app.auth2

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FirebaseAuth.getIdToken(): String =
    suspendCancellableCoroutine { continuation ->
        val task: Task<GetTokenResult>? = currentUser
            ?.getIdToken(false)

        // With no signed-in user there is no task, so the call fails at once with
        // IllegalStateException; a successful result whose token is null fails with
        // IllegalArgumentException.
        when {
            task == null -> {
                continuation.resumeWithException(IllegalStateException("Current user cannot be null"))
            }

            else -> task
                .addOnSuccessListener { result ->
                    result.token?.let { token ->
                        continuation.resume(token)
                    } ?: run {
                        continuation.resumeWithException(IllegalArgumentException("Token cannot be empty"))
                    }
                }.addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
        }
    }

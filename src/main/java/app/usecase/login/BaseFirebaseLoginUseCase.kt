/*
 * Signs in to Firebase with a credential that each subclass builds from a token, then returns the
 * result of getIdToken on the same FirebaseAuth.
 */
package app.usecase.login

import app.auth2.getIdToken
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseFirebaseLoginUseCase(
    private val firebaseAuth: FirebaseAuth
) {

    suspend fun login(
        token : String
    ) : String {
        // Suspends until the sign-in task finishes. A failure is rethrown here, so getIdToken is
        // reached only after a successful sign-in, and the AuthResult itself is discarded.
        suspendCancellableCoroutine<AuthResult> { continuation ->
            firebaseAuth.signInWithCredential(createCredential(token))
                .addOnSuccessListener {
                    continuation.resume(it)
                }
                .addOnFailureListener {
                    continuation.resumeWithException(it)
                }
        }

        return firebaseAuth.getIdToken()
    }

    /**
     * Picks the provider, and is called once per login.
     */
    abstract fun createCredential(token: String) : AuthCredential
}

/*
 * Firebase login variant that signs in with a Google credential, passing the token as the ID token
 * and no access token.
 */
package app.usecase.login

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

class AlternateFirebaseLoginUseCase(
    firebaseAuth: FirebaseAuth
) : BaseFirebaseLoginUseCase(firebaseAuth) {

    override fun createCredential(
        token: String
    ) : AuthCredential {
        return GoogleAuthProvider.getCredential(token, null)
    }
}

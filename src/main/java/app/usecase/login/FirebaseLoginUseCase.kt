/*
 * Firebase login variant whose credential is a Facebook credential, with the token used as the
 * Facebook access token.
 */
package app.usecase.login

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

class FirebaseLoginUseCase(
    firebaseAuth: FirebaseAuth
) : BaseFirebaseLoginUseCase(firebaseAuth) {

    override fun createCredential(
        token: String
    ) : AuthCredential {
        return FacebookAuthProvider.getCredential(token)
    }
}

/*
 * Handles sign-out by signing the user out of the One Tap sign-in client and then Firebase
 * Authentication.
 */
package auth.signout

import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuth
import session.SignOutHandler

class GoogleSignOut(
    private val auth: FirebaseAuth,
    private val oneTapClient: SignInClient,
) : SignOutHandler {

    override fun signOut() {
        oneTapClient.signOut()
        auth.signOut()
    }
}

/*
 * Hands out the FirebaseAuth from AuthModule.INSTANCE, throwing NullPointerException rather than
 * returning null.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthModule implements app.mapping.BindingFactory {
    public static FirebaseAuth provideFirebaseAuth() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideFirebaseAuth());
    }
}

/*
 * Turns a FirebaseAuth into an AlternateFirebaseLoginUseCase via provideFirebaseSource on
 * AuthUseCaseModule.INSTANCE; a null result raises NullPointerException rather than reaching the
 * caller.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.usecase.login.AlternateFirebaseLoginUseCase;

public final class FirebaseRemoteModule implements app.mapping.BindingFactory {
    public static AlternateFirebaseLoginUseCase provideFirebaseRemoteSource(FirebaseAuth firebaseAuth) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideFirebaseSource(firebaseAuth));
    }
}

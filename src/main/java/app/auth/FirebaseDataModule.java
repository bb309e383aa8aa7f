/*
 * Turns a FirebaseAuth into a FirebaseLoginUseCase via provideAuthDataSource on
 * AuthUseCaseModule.INSTANCE; a null result raises NullPointerException instead of being returned.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.usecase.login.FirebaseLoginUseCase;

public final class FirebaseDataModule implements app.mapping.BindingFactory {
    public static FirebaseLoginUseCase provideFirebaseDataSource(FirebaseAuth firebaseAuth) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideAuthDataSource(firebaseAuth));
    }
}

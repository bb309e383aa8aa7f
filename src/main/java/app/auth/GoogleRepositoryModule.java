/*
 * Builds a GoogleSignInUseCase from the sign-in client and SignInConfigFactory by calling
 * provideGoogleSignIn on AuthUseCaseModule.INSTANCE; checkNotNullFromProvides then throws
 * NullPointerException if that call yields null.
 */
package app.auth;

import com.google.android.gms.auth.api.identity.SignInClient;

import app.auth.google.GoogleSignInUseCase;
import app.auth.google.SignInConfigFactory;

public final class GoogleRepositoryModule implements app.mapping.BindingFactory {
    public static GoogleSignInUseCase provideGoogleRepository(SignInClient signInClient, SignInConfigFactory signInConfigFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideGoogleSignIn(signInClient, signInConfigFactory));
    }
}

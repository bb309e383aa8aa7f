package app.auth;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Binding factory for session.SignOutHandler, built from the Firebase and Google sign-in clients.
 */
public final class AuthRepositoryModule implements app.mapping.BindingFactory {
    /**
     * Both dependencies must come from the factories above so every consumer shares the same
     * clients.
     */
    public static session.SignOutHandler provideAuthRepository(FirebaseAuth firebaseAuth, SignInClient signInClient) {
        // Despite this method's name, the repository is produced by provideSignInUseCase on
        // AuthUseCaseModule.INSTANCE.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideSignInUseCase(firebaseAuth, signInClient));
    }
}

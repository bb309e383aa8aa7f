package app.auth;

import login.IsLoggedInUseCase;

/**
 * Binding factory for IsLoggedInUseCase; it takes no dependencies of its own.
 */
public final class IsLoggedInUseCaseModule implements app.mapping.BindingFactory {
    public static IsLoggedInUseCase provideIsLoggedInUseCase() {
        // The use case is obtained from provideSessionStore on AuthUseCaseModule.INSTANCE.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideSessionStore());
    }
}

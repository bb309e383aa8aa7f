package app.auth;

import account.IsLoggedInUseCase;

/**
 * Binding factory for IsLoggedInUseCase; it takes no dependencies of its own.
 */
public final class IsLoggedInUseCaseModule implements app.mapping.BindingFactory {
    public static IsLoggedInUseCase provideIsLoggedInUseCase() {
        // The use case is obtained from provideSessionStore on AuthUseCaseModule.instance.
        return checks.NullChecks.requireProvided(AuthUseCaseModule.instance.provideSessionStore());
    }
}

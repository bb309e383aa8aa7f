/*
 * Supplies a TokenLoginUseCase from a static method that takes no inputs; a null result throws
 * NullPointerException instead of being handed on.
 */
package app.auth;

import login.TokenLoginUseCase;

public final class TokenLoginUseCaseModule implements app.mapping.BindingFactory {
    public static TokenLoginUseCase provideTokenLoginUseCase() {
        // The value comes from provideUserStore on AuthUseCaseModule.INSTANCE.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideUserStore());
    }
}

/*
 * Supplies a LoginUseCase from a static method that takes no inputs; a null result throws
 * NullPointerException instead of being handed on.
 */
package app.auth;

import login.LoginUseCase;

public final class LoginUseCaseModule implements app.mapping.BindingFactory {
    public static LoginUseCase provideLoginUseCase() {
        // The value comes from provideUserRepository on AuthUseCaseModule.INSTANCE.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideUserRepository());
    }
}

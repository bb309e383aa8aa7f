package app.auth;

/**
 * Binding factory for logout.LogoutUseCase, which depends on the AuthRepository.
 */
public final class LogoutUseCaseModule implements app.mapping.BindingFactory {
    /**
     * The repository passed in should be the one AuthRepositoryModule provides, so logout acts on
     * the same session.
     */
    public static logout.LogoutUseCase provideLogoutUseCase(session.SignOutHandler authRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideExternalLogout(authRepository));
    }
}

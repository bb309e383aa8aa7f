package app.auth;

/**
 * Binding factory for session.LogoutUseCase, which depends on the AuthRepository.
 */
public final class LogoutUseCaseModule implements app.mapping.BindingFactory {
    /**
     * The repository passed in should be the one AuthRepositoryModule provides, so logout acts on
     * the same session.
     */
    public static session.LogoutUseCase provideLogoutUseCase(session.AuthRepository authRepository) {
        return checks.NullChecks.requireProvided(AuthUseCaseModule.instance.provideExternalLogout(authRepository));
    }
}

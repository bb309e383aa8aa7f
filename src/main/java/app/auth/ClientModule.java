package app.auth;

/**
 * Binding factory that hands out the shared callback registry built by AuthModule.instance.
 */
public final class ClientModule implements app.mapping.BindingFactory {
    public static callback.CallbackRegistry provideClient() {
        // The result goes through requireProvided before callers see it.
        return checks.NullChecks.requireProvided(AuthModule.instance.createCallbackManager());
    }
}

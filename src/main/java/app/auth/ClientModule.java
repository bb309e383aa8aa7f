package app.auth;

/**
 * Binding factory that hands out the shared callback registry built by AuthModule.INSTANCE.
 */
public final class ClientModule implements app.mapping.BindingFactory {
    public static com.facebook.CallbackManager provideClient() {
        // The result goes through requireProvided before callers see it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.createCallbackManager());
    }
}

package app.auth;

import com.facebook.login.LoginManager;

/**
 * Binding factory exposing the Facebook LoginManager taken from AuthModule.INSTANCE.
 */
public final class FacebookLoginModule implements app.mapping.BindingFactory {
    public static LoginManager provideFacebookLoginManager() {
        // The manager comes from AuthModule.instance, not from this class, and is checked by
        // requireProvided.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideLoginManager());
    }
}

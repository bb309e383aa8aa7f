/*
 * Supplies a FacebookSignIn built from the given callback registry and LoginManager;
 * checkNotNullFromProvides throws NullPointerException if the builder yields null, so null never
 * reaches the caller.
 */
package app.auth;

import com.facebook.login.LoginManager;

import app.login.facebook.FacebookSignIn;

public final class FacebookRepositoryModule implements app.mapping.BindingFactory {
    public static FacebookSignIn provideFacebookRepository(com.facebook.CallbackManager callbackRegistry, LoginManager loginManager) {
        // Construction is delegated to provideFacebookSignIn on AuthUseCaseModule.INSTANCE.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthUseCaseModule.INSTANCE.provideFacebookSignIn(callbackRegistry, loginManager));
    }
}

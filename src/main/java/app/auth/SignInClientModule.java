/*
 * Gets a SignInClient for the given Context from AuthModule.INSTANCE, throwing
 * NullPointerException rather than passing a null client on.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.auth.api.identity.SignInClient;

public final class SignInClientModule implements app.mapping.BindingFactory {
    public static SignInClient provideSignInClient(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideSignInClient(context));
    }
}

/*
 * Hilt module that builds the sign-in, login-state and logout use cases as singletons on top of
 * the shared clients from AuthModule. The Facebook, Google and both Firebase use cases receive
 * those clients. The token login, login and logged-in-state use cases come from provider factories
 * that take no arguments. Logout is wired in two steps: the SignOutHandler binding builds
 * GoogleSignOut, and the LogoutUseCase binding wraps that handler.
 */
package app.auth

import app.auth.google.GoogleSignInUseCase
import app.auth.google.SignInConfigFactory
import app.login.facebook.FacebookSignIn
import app.usecase.login.AlternateFirebaseLoginUseCase
import app.usecase.login.FirebaseLoginUseCase
import auth.signout.GoogleSignOut
import login.IsLoggedInUseCase
import login.IsLoggedInUseCaseProvider
import login.LoginUseCase
import login.LoginUseCaseProvider
import login.TokenLoginUseCase
import login.TokenLoginUseCaseProvider
import logout.LogoutUseCase
import session.SignOutHandler
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthUseCaseModule {

    @Provides
    @Singleton
    fun provideFacebookSignIn(
        callbackManager: CallbackManager,
        loginManager: LoginManager
    ): FacebookSignIn = FacebookSignIn(callbackManager, loginManager)

    /**
     * The return type is inferred, so Hilt binds the concrete AlternateFirebaseLoginUseCase and
     * injection sites must ask for that class.
     */
    @Provides
    @Singleton
    fun provideFirebaseSource(firebaseAuth: FirebaseAuth) =
        AlternateFirebaseLoginUseCase(firebaseAuth)

    @Provides
    @Singleton
    fun provideGoogleSignIn(
        oneTapClient: SignInClient,
        googleSignInConfigFactory: SignInConfigFactory
    ): GoogleSignInUseCase = GoogleSignInUseCase(oneTapClient, googleSignInConfigFactory)

    /**
     * Hilt binds by return type, not method name, so this supplies TokenLoginUseCase.
     */
    @Provides
    @Singleton
    fun provideUserStore(): TokenLoginUseCase =
        TokenLoginUseCaseProvider.create()

    /**
     * Hilt binds by return type, not method name, so this supplies LoginUseCase.
     */
    @Provides
    @Singleton
    fun provideUserRepository(): LoginUseCase =
        LoginUseCaseProvider.create()

    /**
     * Depends on the SignOutHandler provided below, which is GoogleSignOut, so logout goes
     * through Firebase and the one-tap client.
     */
    @Provides
    @Singleton
    fun provideExternalLogout(externalLogoutUseCase: SignOutHandler): LogoutUseCase =
        ExternalLogoutProvider.create(externalLogoutUseCase)

    @Provides
    @Singleton
    fun provideSessionStore(): IsLoggedInUseCase =
        IsLoggedInUseCaseProvider.create()

    /**
     * Shares the same FirebaseAuth singleton with AlternateFirebaseLoginUseCase and the sign-out
     * handler.
     */
    @Provides
    @Singleton
    fun provideAuthDataSource(firebaseAuth: FirebaseAuth): FirebaseLoginUseCase =
        FirebaseLoginUseCase(firebaseAuth)

    /**
     * Returns GoogleSignOut behind the SignOutHandler type, so injection sites never see the
     * Google class.
     */
    @Provides
    @Singleton
    fun provideSignInUseCase(
        firebaseAuth: FirebaseAuth,
        oneTapClient: SignInClient
    ): SignOutHandler = GoogleSignOut(firebaseAuth, oneTapClient)
}

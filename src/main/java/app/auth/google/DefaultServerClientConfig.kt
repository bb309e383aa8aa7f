/*
 * Supplies the server client ID that GoogleSignInUseCase puts into every sign-in request it
 * builds.
 */
package app.auth.google

class DefaultServerClientConfig : ServerClientConfig {
    override val clientId: String =
        "DEFAULT_SERVER_CLIENT_ID.apps.googleusercontent.com"
}

/*
 * Supplies the server client ID that SignInConfigFactory returns when called with alternate =
 * true.
 */
package app.auth.google

class AlternateServerClientConfig : ServerClientConfig {
    override val clientId: String =
        "ALTERNATE_SERVER_CLIENT_ID.apps.googleusercontent.com"
}

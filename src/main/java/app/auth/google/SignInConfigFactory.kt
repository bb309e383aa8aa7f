/*
 * Chooses the alternate or default client ID configuration from a flag and returns a new instance
 * on each call.
 */
package app.auth.google

class SignInConfigFactory {
    fun createConfig(alternate: Boolean): ServerClientConfig =
        if (alternate) AlternateServerClientConfig() else DefaultServerClientConfig()
}

/*
 * Lets the default and alternate client ID configurations be used interchangeably.
 */
package app.auth.google

interface ServerClientConfig {
    val clientId: String
}

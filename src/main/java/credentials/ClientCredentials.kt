package credentials

/**
 * OAuth client credentials: the primary name is the client secret, the secondary the client id.
 */
interface ClientCredentials {
    fun getPrimaryName(): String

    fun getSecondaryName(): String
}

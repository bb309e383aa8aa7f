/*
 * Keeps two name strings and returns them through the ClientCredentials getters, with Default as
 * one fixed shared instance.
 */
package app.identity

import credentials.ClientCredentials

abstract class AppIdentity(
    @JvmField val primaryName: String,
    @JvmField val secondaryName: String
) : ClientCredentials {

    /**
     * The first literal becomes primaryName and the second becomes secondaryName.
     */
    object Default :
        AppIdentity("YOUR_CLIENT_SECRET", "YOUR_CLIENT_ID")

    override fun getSecondaryName(): String = secondaryName

    override fun getPrimaryName(): String = primaryName
}

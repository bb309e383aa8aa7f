/*
 * Builds the StringResolver for callers as a ResourceStringResolver over the passed Context.
 */
package app.client

import android.content.Context
import app.resources.ResourceStringResolver
import app.resources.StringResolver

object ClientFactory {
    fun createClient(context: Context): StringResolver {
        return ResourceStringResolver(context)
    }
}

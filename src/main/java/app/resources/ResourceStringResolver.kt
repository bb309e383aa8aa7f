/*
 * Resolves translation keys to Android string resources, using the lowercased key value as a
 * string resource name in the app package and formatting it with the given arguments.
 */
package app.resources

import android.content.Context
import android.content.res.Resources
import app.localization.TranslationKey
import logging.ErrorLogger

class ResourceStringResolver(
    private val context: Context
) : StringResolver {

    override fun getString(key: TranslationKey, vararg formatArgs: Any?): String {
        return try {
            context.resolveString(key, *formatArgs)
        } catch (e: Resources.NotFoundException) {
            ErrorLogger.log(e.message ?: "", e)
            ""
        }
    }

    fun <T : Any?> Context?.resolveString(key: TranslationKey, vararg formatArgs: T): String {
        // A null receiver context yields an empty string through orEmpty.
        return this?.let { context ->
            val resources = context.resources
            @Suppress("DiscouragedApi")
            val resourceId = resources.getIdentifier(
                key.getValue().lowercase(),
                "string",
                context.packageName
            )
            context.getString(resourceId, *formatArgs)
        }.orEmpty()
    }
}

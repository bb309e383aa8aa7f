/*
 * Contract for turning a translation key and its format arguments into display text.
 */
package app.resources

import app.localization.TranslationKey

interface StringResolver {

    fun getString(key: TranslationKey, vararg formatArgs: Any?): String
}

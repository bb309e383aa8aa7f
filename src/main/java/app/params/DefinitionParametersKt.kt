/*
 * Builds a DefinitionParameters with no values, so each findInstance call on it returns null.
 */
package app.params

fun create(): DefinitionParameters {
    return DefinitionParameters()
}

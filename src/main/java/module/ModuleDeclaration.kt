package module

import p50.a_2

/**
 * Creates a new [a_2] instance, applies [moduleDeclaration] to it and returns it.
 */
public fun buildModule(
    allowOverride: Boolean = false,
    moduleDeclaration: a_2.() -> Unit,
): a_2 {
    // The module is built and configured at once, so callers receive a finished instance.
    return a_2(allowOverride).apply(moduleDeclaration)
}

package module

import org.koin.core.module.Module

/**
 * Creates a new [a_2] instance, applies [moduleDeclaration] to it and returns it.
 */
public fun buildModule(
    allowOverride: Boolean = false,
    moduleDeclaration: Module.() -> Unit,
): Module {
    // The module is built and configured at once, so callers receive a finished instance.
    return Module(allowOverride).apply(moduleDeclaration)
}

package app.mapping

/**
 * Marks a class of static binding providers (one per bound type), each delegating to a Hilt module.
 */
interface BindingFactory

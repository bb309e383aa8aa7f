package app.navigation.routes

/**
 * Holder of the typed argument keys a [ProvidedRoute] carries.
 */
abstract class ArgsRoute

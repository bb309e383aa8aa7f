/*
 * Container owning the scope, definition and resolver registries; loading registers definitions
 * first, then scopes.
 */
package app.di2

class DiContainer {
	val scopes = ScopeRegistry(this)
	val registry = Registry(this)
	val resolver = Resolver(this)
	var logger: Logger = ConsoleLogger()

	fun loadModules(modules: List<Module>, allowOverride: Boolean) {
		registry.loadModules(modules, allowOverride)
		scopes.loadModules(modules)
	}
}

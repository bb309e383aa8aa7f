/*
 * Wraps a new container and loads modules into it with overrides allowed; instances are created
 * only through createInstance.
 */
package app.di2

class ModuleLoader private constructor() {
	val container = DiContainer()
	private var allowOverride = true

	fun loadModules(modules: List<Module>) = container.loadModules(modules, allowOverride)

	fun load(modules: List<Module>): ModuleLoader {
		// Timing and the definition count run only when INFO logging is enabled; both branches
		// load the modules exactly once.
		if (container.logger.isEnabled(LogLevel.INFO)) {
			val time = measureMillis {
				loadModules(modules)
			}
			val defsCount = container.registry.definitionCount()
			container.logger.info("loaded $defsCount definitions - $time ms")
		} else {
			loadModules(modules)
		}
		return this
	}

	companion object Factory {
		fun createInstance() = ModuleLoader()
	}
}

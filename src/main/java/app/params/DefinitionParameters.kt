package app.params

import kotlin.reflect.KClass

/**
 * Definition parameters - a list of objects which can be used for instance creation.
 */
class DefinitionParameters(val _values: List<Any> = arrayListOf()) {

    /**
     * Returns the first value that is an instance of [clazz], or null if there is none.
     * @param clazz class of the instance to look for
     */
    fun <T> findInstance(clazz: KClass<*>): T? {
        // The cast is unchecked, so a wrong T fails at the caller's use site, not here; with
        // duplicates the earliest match wins.
        return _values.firstOrNull { klass -> clazz.isInstance(klass) } as T?
    }

    /**
     * Prints the values in list order, e.g. "DefinitionParameters[1, abc]".
     */
    override fun toString(): String = "DefinitionParameters${_values.toList()}"


    companion object {

    }
}

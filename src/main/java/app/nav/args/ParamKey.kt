package app.nav.args

import kotlin.reflect.KClass

/**
 * A typed key of a navigation parameter.
 */
data class ParamKey<T : Any>(
    val key: String,
    val type: KClass<T>
)

package app.nav.args

/**
 * Receives typed navigation parameters.
 */
interface ParamSetter {
    /**
     * The key's type parameter ties each value to its declared type.
     */
    operator fun <T : Any> set(paramKey: ParamKey<T>, value: T)
}

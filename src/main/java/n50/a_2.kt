/*
 * Bundles a Koin instance, a scope and optional parameters for one resolution. The accessors do
 * not follow the field letters: b() returns field c and c() returns field b.
 */
package n50

class a_2(
    koin: org.koin.core.Koin,
    scope: org.koin.core.scope.Scope,
    parameters: org.koin.core.parameter.ParametersHolder?
) {
    @JvmField
    val a: org.koin.core.Koin = koin

    @JvmField
    val b: org.koin.core.scope.Scope = scope

    @JvmField
    val c: org.koin.core.parameter.ParametersHolder? = parameters

    fun a(): org.koin.core.Koin = a

    fun b(): org.koin.core.parameter.ParametersHolder? = c

    fun c(): org.koin.core.scope.Scope = b
}

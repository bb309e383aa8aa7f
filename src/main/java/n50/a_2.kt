package n50

/**
 * Bundles the container, scope and optional parameters passed to each instance creation.
 */
class a_2(
    koin: k50.a_2,
    scope: t50.a_2,
    parameters: q50.a_2?
) {
    @JvmField
    val a: k50.a_2 = koin

    @JvmField
    val b: t50.a_2 = scope

    @JvmField
    val c: q50.a_2? = parameters

    fun a(): k50.a_2 = a

    fun b(): q50.a_2? = c

    fun c(): t50.a_2 = b
}

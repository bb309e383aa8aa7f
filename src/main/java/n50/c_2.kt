/*
 * Keeps one lazily created instance per definition. b() takes a lock on this holder and stores
 * a(context) only when f reports that nothing is stored yet. While the slot is empty, a() defers
 * to the parent class, and afterwards it returns the stored value.
 */
package n50

/**
 * Single holder
 */
class c_2<T>(
    beanDefinition: org.koin.core.definition.BeanDefinition<T>
) : b_2<T>(beanDefinition) {

    private var b: T? = null

    override fun a(context: a_2): T {
        return if (b == null) super.a(context) else e()
    }

    override fun b(context: a_2): T {
        // only the first caller under the lock creates the instance
        org.koin.mp.KoinPlatformTools.synchronized(this) {
            if (!f(context)) {
                b = a(context)
            }
        }
        return e()
    }

    /**
     * Throws IllegalStateException if it is called before any instance has been stored.
     */
    fun e(): T {
        return b ?: error("Single instance created couldn't return value")
    }

    override fun f(context: a_2?): Boolean {
        return b != null
    }
}

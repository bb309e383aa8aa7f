package module

import app.di2.b_2

/**
 * Creates a new [b_2] instance, applies [block] to it when one is given and returns it.
 */
public fun createContainer(block: (b_2.() -> Unit)?): b_2 =
    b_2.c.a().apply { block?.invoke(this) }

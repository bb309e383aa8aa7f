package content

import h10.p_2
import p00.c_2
import p00.d_2
import p00.o_2
import p00.s_2

sealed class PartData(
    val dispose: () -> Unit,
    val partHeaders: o_2
) {
    class FormItem(val value: String, dispose: () -> Unit, partHeaders: o_2) :
        PartData(dispose, partHeaders)

    class FileItem(provider: () -> p_2, dispose: () -> Unit, partHeaders: o_2) :
        PartData(dispose, partHeaders) {
        val provider: () -> p_2 = provider
    }

    class BinaryItem private constructor() : PartData({}, o_2.a.a()) {
        // Always assigned, because the public constructor is the only way to create a BinaryItem.
        lateinit var provider: () -> p_2
            private set

        constructor(
            provider: () -> p_2,
            dispose: () -> Unit,
            partHeaders: o_2
        ) : this() {
            this.provider = provider
        }
    }

    /**
     * Parsed on first read and cached; with NONE it must not be first read from two threads at
     * once.
     */
    val contentDisposition: c_2? by lazy(LazyThreadSafetyMode.NONE) {
        partHeaders[s_2.a.g()]?.let {
            c_2.d.a(it)
        }
    }

    /**
     * Same caching as contentDisposition; null when the header is absent.
     */
    val contentType: d_2? by lazy(LazyThreadSafetyMode.NONE) {
        partHeaders[s_2.a.i()]?.let {
            d_2.f.b(it)
        }
    }

}

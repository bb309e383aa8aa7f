/*
 * Models one part of a multipart body as a form value, a file or a binary item. Each part carries
 * its headers and a dispose callback, and its disposition and content type are parsed from those
 * headers on first access.
 */
package content

import io.ktor.utils.io.core.Input
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

sealed class PartData(
    val dispose: () -> Unit,
    val partHeaders: Headers
) {
    class FormItem(val value: String, dispose: () -> Unit, partHeaders: Headers) :
        PartData(dispose, partHeaders)

    class FileItem(provider: () -> Input, dispose: () -> Unit, partHeaders: Headers) :
        PartData(dispose, partHeaders) {
        val provider: () -> Input = provider
    }

    class BinaryItem private constructor(dispose: () -> Unit, partHeaders: Headers) : PartData(dispose, partHeaders) {
        lateinit var provider: () -> Input
            private set

        constructor(
            provider: () -> Input,
            dispose: () -> Unit,
            partHeaders: Headers
        ) : this(dispose, partHeaders) {
            this.provider = provider
        }
    }

    /**
     * Parsed once on first read and then cached, and null when the header is absent.
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must not race across threads.
     */
    val contentDisposition: ContentDisposition? by lazy(LazyThreadSafetyMode.NONE) {
        partHeaders[HttpHeaders.ContentDisposition]?.let {
            ContentDisposition.parse(it)
        }
    }

    val contentType: ContentType? by lazy(LazyThreadSafetyMode.NONE) {
        partHeaders[HttpHeaders.ContentType]?.let {
            ContentType.parse(it)
        }
    }

}

/*
 * Builds the multipart form body for an image upload as a single part holding the given bytes.
 */
package app.upload

import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

fun ImageUploadHttpCallPhase.formParts(imageBytes: ByteArray): List<io.ktor.http.content.PartData> = formData {
    val headers = HeadersBuilder().apply {
        // The filename is always the same fixed name, whatever bytes are passed in.
        append(HttpHeaders.ContentDisposition, "filename=profile_picture.png")
    }.build()
    append("profile_image", imageBytes, headers)
}

package app.upload

import l00.a
import p00.p_2
import p00.s_2

fun ImageUploadHttpCallPhase.formParts(imageBytes: ByteArray): List<r00.c_2> = a {
    val headers = p_2().apply {
        // Every upload sends the same fixed filename, whatever the bytes contain.
        f(s_2.g(), "filename=profile_picture.png")
    }.n()
    // The server must expect the part name "profile_image".
    a("profile_image", imageBytes, headers)
}

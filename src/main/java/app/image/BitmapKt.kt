/*
 * Encodes a bitmap as PNG bytes in memory; Android ignores quality for lossless PNG.
 */
package app.image

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toPngBytes(quality: Int): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, quality, stream)

    return stream.toByteArray()
}

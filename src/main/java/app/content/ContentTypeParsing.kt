/*
 * Finds the ContentType2 whose raw string equals this exactly, else null.
 */
package app.content

fun String.toContentType(): ContentType2? {
    ContentType2.values().forEach {
        if (it.rawType == this) {
            return it
        }
    }
    return null
}

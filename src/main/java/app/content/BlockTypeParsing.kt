/*
 * Scans every BlockType for an exact, case-sensitive match, returning null otherwise.
 */
package app.content

fun String.toBlockType(): BlockType? {
    BlockType.values().forEach {
        if (it.rawType == this) {
            return it
        }
    }
    return null
}

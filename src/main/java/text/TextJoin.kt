package text

/** Joins form messages into the one text an analytics error event carries. */
fun join(texts: List<String>): String = texts.joinToString(", ")

/**
 * An empty list gives an empty string, and a single message comes back unchanged.
 */
fun List<String>.joinToText(): String = join(this)

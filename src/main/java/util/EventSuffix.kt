package util

/**
 * The suffix of a progress event name for a percentage step, e.g. 10 gives "10" ("video_progress_10").
 */
fun Int.toEventSuffix(): String = toString()

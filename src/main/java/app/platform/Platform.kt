package app.platform

/** This build runs on Android only. */
fun isNotIOS(): Boolean = true

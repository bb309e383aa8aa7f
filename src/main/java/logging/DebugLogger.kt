package logging

import timber.log.Timber

/**
 * The logger debug builds install: writes every message to logcat, tagged with the calling class.
 */
class DebugLogger : Timber.DebugTree()

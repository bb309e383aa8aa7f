package json

import json.internal.FormatState

/**
 * Returns the [FormatState] held by this [JsonFormat].
 */
internal fun JsonFormat.formatState(): FormatState = state()

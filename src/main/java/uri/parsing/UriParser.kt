package uri.parsing

import android.net.Uri

class UriParser {

    /**
     * Finds matching segment.
     *
     * @return segment as String
     */
    fun matchPathSegment(uri: String, segments: List<String>): String? =
        Uri.parse(uri).pathSegments.firstOrNull { it in segments }

    /**
     * Finds query param by query
     *
     * @return [Int] matching param found for given key
     */
    fun getIntQueryParam(uri: String, key: String): Int? =
        Uri.parse(uri).getQueryParameter(key)?.toIntOrNull()

    /**
     * Finds query param by query
     *
     * @return [String] matching param found for given key
     */
    fun getQueryParam(uri: String, key: String): String? {
        return Uri.parse(uri).getQueryParameter(key)
    }
}

/*
 * Turns a deep-link string into a FeedFilter and never returns null.
 */
package app.deeplink2

import app.filter.FeedFilter

interface DeepLinkParser {
    fun parse(data: String): FeedFilter
}

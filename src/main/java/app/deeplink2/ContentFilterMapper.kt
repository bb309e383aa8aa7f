/*
 * Turns a deep-link filter string into a FeedFilter, or null if unknown.
 */
package app.deeplink2

import app.content2.FeedFilter

interface ContentFilterMapper {
    fun map(filter: String): FeedFilter?
}

/*
 * Lets a search result type expose its feed items as a plain list.
 */
package app.search

import app.feed.FeedItem

interface ResultsProvider {
    val items: List<FeedItem>
}

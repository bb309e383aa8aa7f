/*
 * Models a search outcome as idle, as nothing found with the searched phrase kept, or as a page of
 * feed items.
 */
package app.search

import app.feed.FeedItem
import app.pagination.PagingResult

sealed class SearchResult {

    data class NothingFoundResults(
        val notFoundPhrase: String
    ) : SearchResult() {
        override fun toString(): String = "NothingFoundResults(notFoundPhrase=$notFoundPhrase)"
    }

    data class Results(
        val pagedResults: PagingResult<FeedItem>
    ) : SearchResult(), ResultsProvider {

        /**
         * Read once from pagedResults.content when the object is built and stored.
         */
        override val items: List<FeedItem> = pagedResults.content

        override fun toString(): String = "Results(pagedResults=$pagedResults)"
    }

    object Idle : SearchResult()
}

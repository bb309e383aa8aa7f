/*
 * Tracks paging: each applied page sets the total from its count and adds its items to the loaded
 * tally.
 */
package counter.state

import app.content2.PagedDataModel

/**
 * Tracks pagination state for loaded pages.
 */
class PageLoadState {
    private var totalPages = 0

    private var loadedCount = 0

    /**
     * With count 45 and pages of 20, this is true after 40 items and false after 45.
     */
    fun hasMorePages(): Boolean = loadedCount < totalPages

    fun reset() {
        totalPages = 0
        loadedCount = 0
    }

    fun <T> applyPage(result: PagedDataModel<T>) {
        totalPages = result.count
        loadedCount += result.items.size
    }
}

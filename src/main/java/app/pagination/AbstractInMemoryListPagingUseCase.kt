/*
 * Loads the whole list once through the subclass's fetcher, splits it into chunks of pageSize,
 * then hands out one chunk per getItems call. Call fetchItems before getItems; reset rewinds the
 * cursor without refetching.
 */
package app.pagination

import app.pagination2.PagedDataUseCase

abstract class AbstractInMemoryListPagingUseCase<T>(private val pageSize:Int):PagedDataUseCase{

    private var pageIndex = 0
    var loadedCount = 0
        private set
    private var pages:MutableList<List<T>> = mutableListOf<List<T>>()
    override fun hasMore(): Boolean {
            return pageIndex <= (pages).size
        }

    override fun reset() {
        pageIndex = 0
    }

    suspend fun fetchItems(){
        pageIndex = 0
        loadedCount = 0

        val result = createPageFetcher()()
        loadedCount = result.size

        // For example, 7 items with pageSize 3 give chunks of 3, 3 and 1; chunked throws if
        // pageSize is not positive.
        pages = result.chunked(pageSize).toMutableList()
    }

    abstract fun createPageFetcher():suspend  () -> List<T>


    // Hands out the next buffered page.
    fun getItems():List<T>{
        pageIndex += 1
        // Once the cursor moves past the last chunk, this returns an empty list instead of
        // failing.
        return (pages).getOrNull(pageIndex - 1) ?: emptyList<T>()
    }

}

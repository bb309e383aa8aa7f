/*
 * Drives a PagedDataUseCase with a content loader and labels each fetched page as Next or Last.
 */
package app.pagination

import app.pagination2.PagedDataUseCase

class PagedDataSource<T, U : PagedDataUseCase>(
    private val useCase: U,
    private val getContent: suspend (U) -> List<T>,
) {
    /**
     * Resets the use case first so that loading restarts from the beginning.
     */
    suspend fun load(): PagingResult<T> {
        useCase.reset()
        return getResults()
    }

    suspend fun getResults(): PagingResult<T> {
        val content = getContent(useCase)
        // hasMore is checked after fetching, so it reflects the state after this page: Next if
        // more remain, otherwise Last.
        return if (useCase.hasMore()) PagingResult.Next(content) else PagingResult.Last(content)
    }
}

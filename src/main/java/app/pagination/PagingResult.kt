/*
 * Holds one page of items: Next means more pages follow, Last means none.
 */
package app.pagination

sealed interface PagingResult<T> {

    val content: List<T>

    data class Next<T>(override val content: List<T>) : PagingResult<T>

    data class Last<T>(override val content: List<T>) : PagingResult<T>
}

/*
 * Common contract for paged sources: ask whether more pages remain, or restart.
 */
package app.pagination2

interface PagedDataUseCase {
    fun hasMore(): Boolean
    fun reset()
}

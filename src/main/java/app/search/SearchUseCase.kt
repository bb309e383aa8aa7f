package app.search

import app.search2.SearchFilterUseCase

/**
 * The search use case is the paged, type-filtered search of app.search2.
 */
typealias SearchUseCase = SearchFilterUseCase

/**
 * Each call returns a new SearchFilterUseCase.
 */
object SearchUseCaseProvider {
    fun create(): SearchUseCase = SearchFilterUseCase()
}

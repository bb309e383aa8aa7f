/*
 * Turns throwables into ErrorState values and builds a Generic fallback state.
 */
package app.errorstate

import kotlinx.coroutines.CoroutineScope

interface ErrorMapper {

    fun mapError(throwable: Throwable, scope: CoroutineScope, onRefresh: () -> Unit): ErrorState

    fun createErrorHandler(scope: CoroutineScope): Generic?
}

/*
 * Function object that converts any Throwable with toFailure, for mapping Result failures.
 */
package editpassword.api

import app.errors.toFailure

internal object ErrorMapper : (Throwable) -> Throwable {
    override fun invoke(it: Throwable): Throwable {
        return it.toFailure()
    }
}

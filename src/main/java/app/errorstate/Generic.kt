/*
 * ErrorState variant that createErrorHandler returns; equality also compares the action.
 */
package app.errorstate

data class Generic(
    override val title: String,
    override val message: String,
    override val actionTitle: String,
    override val action: () -> Unit
) : ErrorState

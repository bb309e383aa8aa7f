/*
 * Sealed error screen state: title, message and a labelled action.
 */
package app.errorstate

sealed interface ErrorState {

    val title: String
    val message: String
    val actionTitle: String
    val action: () -> Unit
}

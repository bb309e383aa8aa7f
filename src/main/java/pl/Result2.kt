/*
 * Two outcomes: an idle marker, or a failure holding an error message.
 */
package pl

sealed class Result2 {
    object Idle : Result2()
    data class Failure(val error: String) : Result2()
}

/*
 * Models a result that is either idle or a failure carrying an error message.
 */
package app.result

sealed class Result2 {
    object Idle : Result2()
    data class Failure(val error: String) : Result2()
}

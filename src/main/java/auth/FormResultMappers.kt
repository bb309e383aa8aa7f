/*
 * Turns TokenResult cases into LoginResult cases for the login flow.
 */
package auth

import app.errors.FailureException

fun TokenResult.FormError.toFieldsFormError(): LoginResult.FormError {
    return LoginResult.FormError(formErrorText = formErrorText)
}

fun TokenResult.Success.toFieldsSuccess(isFirstTime: Boolean): LoginResult.Success {
    return LoginResult.Success(isFirstTime = isFirstTime)
}

/**
 * A NetworkFailure cause becomes Unauthorized holding the given token; any other cause, null
 * included, becomes Failure.
 */
fun TokenResult.Failure.toTokenFailure(token: String): LoginResult {
    return if (cause is FailureException.NetworkFailure) {
        LoginResult.Unauthorized(token = token)
    } else {
        LoginResult.Failure(cause = cause)
    }
}

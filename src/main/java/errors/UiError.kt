/*
 * Lets code here refer to app.errorstate.ErrorState as UiError.
 */
package errors

typealias UiError = app.errorstate.ErrorState

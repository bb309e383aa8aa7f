/*
 * UiError is only another name for ErrorState.
 */
package app.error

typealias UiError = app.errorstate.ErrorState

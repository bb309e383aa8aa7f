package app.httpresponse

import m00.c_2

/**
 * Wraps either a response or the failure that prevented one; the failure is passed through
 * untouched.
 */
data class HttpResponseParams(val httpResponseResult: Result<c_2>)

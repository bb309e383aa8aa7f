package app.http.headers

import app.http.HeaderValues

/**
 * Appends rather than replaces, so an existing value under the same key is kept alongside the new
 * one.
 */
fun HeaderValues.header(value: Map.Entry<String, String>) {
  append(value.key, value.value)
}

/*
 * Appends a map entry to a Ktor HeadersBuilder as one header, alongside any existing values of
 * that name.
 */
package app.http.headers

import io.ktor.http.HeadersBuilder

fun HeadersBuilder.addHeader(value: Map.Entry<String, String>) {
  append(value.key, value.value)
}

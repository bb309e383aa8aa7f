/*
 * Lists the ways a header value can be quoted or encoded.
 */
package http.header

enum class HeaderValueEncoding {
    QUOTED_WHEN_REQUIRED,
    QUOTED_ALWAYS,
    URI_ENCODE
}

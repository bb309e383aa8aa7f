/*
 * Inputs for one VAST decode; cookies is null when no VastCookieProvider was given.
 */
package app.vast

class VastDecoderRequest(
    val decoderUrl: String,
    val brokenVastUrl: String,
    val duration: Long?,
    val cookies: String?
)

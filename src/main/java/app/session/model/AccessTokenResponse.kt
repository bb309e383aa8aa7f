/*
 * Sealed base for token responses, decoded through AccessTokenResponseSerializer's content-based
 * choice.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable(with = AccessTokenResponseSerializer::class)
sealed class AccessTokenResponse {
    companion object;
}

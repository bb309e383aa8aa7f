/*
 * True when accessToken is non-empty; a whitespace-only value still counts.
 */
package auth

inline val OAuthToken.hasAccessToken: Boolean
    get() = !accessToken.isEmpty()

/*
 * Turns a successful token response into an OAuthToken holding both tokens.
 */
package app.session.model

import auth.OAuthToken

fun AccessTokenSuccessResponseApiModel.toDomain(): OAuthToken {
    return OAuthToken(accessToken, refreshToken)
}

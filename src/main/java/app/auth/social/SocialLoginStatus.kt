/*
 * Abstraction reporting whether the current user signed in through a social provider.
 */
package app.auth.social

interface SocialLoginStatus {
    fun isLoggedWithSocial(): Boolean
}

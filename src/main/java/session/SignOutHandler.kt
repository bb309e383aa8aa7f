package session

/**
 * Signs the user out of a sign-in provider.
 */
interface SignOutHandler {
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun signOut()
}

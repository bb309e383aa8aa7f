package logout

/**
 * Ends the user's session.
 */
interface LogoutUseCase {
    /**
     * Suspending, so callers can wait for the session to end before moving on.
     */
    suspend fun logout()
}

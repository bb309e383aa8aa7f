package login

/**
 * Tells whether a user is signed in, that is whether an access token is stored.
 */
interface IsLoggedInUseCase {
    fun isLoggedIn(): Boolean

    /**
     * Lets an instance be called like a function, as useCase().
     */
    operator fun invoke(): Boolean = isLoggedIn()
}

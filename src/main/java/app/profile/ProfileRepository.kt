package app.profile

/** The profile service that ServiceModule provides; nothing calls a member of it. */
class ProfileRepository

/**
 * Each call returns a new instance, and the provider keeps no state.
 */
object ProfileRepositoryProvider {
    fun create() = ProfileRepository()
}

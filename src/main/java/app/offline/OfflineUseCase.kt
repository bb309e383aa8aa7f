package app.offline

/** The offline service that ServiceModule provides; nothing calls a member of it. */
class OfflineUseCase

/**
 * Each call makes a new instance, and the factory keeps no state.
 */
object OfflineUseCaseFactory {
    fun create() = OfflineUseCase()
}

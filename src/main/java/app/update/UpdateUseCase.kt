package app.update

/** The update service that ServiceModule provides; nothing calls a member of it. */
class UpdateUseCase

/**
 * Each call returns a new instance, and the factory keeps no state.
 */
object UpdateUseCaseFactory {
    fun create() = UpdateUseCase()
}

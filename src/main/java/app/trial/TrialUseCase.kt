package app.trial

/** The trial service that ServiceModule provides; nothing calls a member of it. */
class TrialUseCase

/**
 * Each call returns a new instance, and the provider keeps no state.
 */
object TrialUseCaseProvider {
    fun create() = TrialUseCase()
}

package app.promo

/** The promo service that ServiceModule provides; nothing calls a member of it. */
class PromoUseCase

/**
 * Each call returns a new instance, and the factory keeps no state.
 */
object PromoUseCaseFactory {
    fun create() = PromoUseCase()
}

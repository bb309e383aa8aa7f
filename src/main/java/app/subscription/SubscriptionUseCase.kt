package app.subscription

/** The subscription service that ServiceModule provides; nothing calls a member of it. */
class SubscriptionUseCase

/**
 * Each call returns a new instance, and the provider keeps no state.
 */
object SubscriptionUseCaseProvider {
    fun create() = SubscriptionUseCase()
}

package app.promo

/** The promo-tracking service that ServiceModule provides; nothing calls a member of it. */
class PromoTracker

/**
 * Each call returns a new instance, and the factory keeps no state.
 */
object PromoTrackerFactory {
    fun create() = PromoTracker()
}

package app.banner

/** The banner service that ServiceModule provides; nothing calls a member of it. */
class BannerUseCase

object BannerUseCaseFactory {
    /**
     * Every call returns a new instance; the class holds no state.
     */
    fun create() = BannerUseCase()
}

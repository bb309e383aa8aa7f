package app.settings

/** The settings service that ServiceModule provides; nothing calls a member of it. */
class SettingsUseCase

object SettingsUseCaseProvider {
    fun create() = SettingsUseCase()
}

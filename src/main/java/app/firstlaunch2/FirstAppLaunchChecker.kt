package app.firstlaunch2

/**
 * Not idempotent, so call it once per launch and keep the result.
 */
interface FirstAppLaunchChecker {
    /**
     * Возвращает сохранённый признак первого запуска и сбрасывает его,
     * так что последующие вызовы возвращают false.
     */
    fun isFirstLaunch(): Boolean
}

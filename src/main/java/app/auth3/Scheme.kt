package app.auth3

/**
 * Only ProductionScheme disables debugging; any other subclass enables it in SessionConfigurator.
 */
sealed class Scheme(open val baseUrl: String, open val baseLoginUrl: String) {
    object ProductionScheme : Scheme("https://api.example", "https://login.example")
}

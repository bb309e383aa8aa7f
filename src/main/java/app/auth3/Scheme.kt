package app.auth3

/**
 * Only ProductionScheme disables debugging; any other subclass enables it in SessionConfigurator.
 */
sealed class Scheme(open val baseUrl: String, open val baseLoginUrl: String) {
    object ProductionScheme : Scheme("https://api.example", "https://login.example")

    /** A brand's backend, at the addresses its settings name. */
    class BrandScheme(override val baseUrl: String, override val baseLoginUrl: String) : Scheme(baseUrl, baseLoginUrl)
}

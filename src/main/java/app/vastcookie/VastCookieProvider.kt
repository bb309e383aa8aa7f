package app.vastcookie

/** The cookie sent with a VAST request. */
interface VastCookieProvider {
    /**
     * A val in an interface, so an implementation can work the cookie out again on each read.
     */
    val cookie: String
}

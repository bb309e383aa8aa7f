package app.cookie

/**
 * Interface for accessing and managing a cached VAST cookies
 */
interface VastCookieCache {

    /**
     * Get the previously saved VAST cookie string
     */
    fun getVastCookie(): String

    /**
     * Function to save a VAST cookie string
     * @param newCookie the VAST cookie string
     */
    fun saveCookie(newCookie: String)

}

package app.cookie

import android.content.Context
import android.content.SharedPreferences

/**
 * Class responsible for saving and reading a VAST cookie value using
 * `SharedPreferences`
 *
 * @param context The application context.
 */
class VastCookieStore(
    context: Context
): VastCookieCache {

    /**
     * [SharedPreferences] instance
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PLAYER_VAST_COOKIE, Context.MODE_PRIVATE)

    companion object {
        /**
         * Name to identify the VAST cookie at the [SharedPreferences]
         */
        private const val PLAYER_VAST_COOKIE = "PLAYER_VAST_COOKIE"

        /**
         * Key name used to [SharedPreferences.Editor] instances to store the VAST cookie string
         */
        private const val VAST_COOKIE_KEY = "vast_cookie"


        /**
         * Prefix that identifies the GAD part of a cookie string
         */
        private const val GAD_KEY = "GAD="
    }


    /**
     * Function to read a VAST cookie string from the [SharedPreferences]
     */
    override fun getVastCookie(): String =
        sharedPreferences.getString(VAST_COOKIE_KEY, "")!!


    /**
     * To save or replace a the VAST Cookie
     * @param newCookie the new cookie as String
     */
    override fun saveCookie(newCookie: String) {
        var cookieToSave = newCookie

        // Is an empty string when nothing has been saved yet.
        val currentCookieInShred = getVastCookie()

        //Both are present see if valid

        if (currentCookieInShred.isNotEmpty() && cookieToSave.isNotEmpty()) {
            // Runs only when both cookies are non-empty. Otherwise the new cookie is stored
            // exactly as given.
            cookieToSave = selectGadCookie(currentCookieInShred, cookieToSave)

        }

        /**
         * save it if the cookie is not empty
         */
        if (cookieToSave.isNotEmpty()) {
            // An empty result never overwrites the stored cookie. apply() writes in the
            // background, but later reads from this instance already see the new value.
            sharedPreferences.edit()
                .putString(VAST_COOKIE_KEY, cookieToSave)
                .apply()
        }
    }


    /**
     * Returns the first GAD part of [cookie2], without spaces, that differs from [cookie1],
     * or [cookie1] when there is none.
     *
     * @param cookie1 the currently saved cookie
     * @param cookie2 the new cookie string to search for a GAD part
     */
    fun selectGadCookie(cookie1: String, cookie2: String): String {

        val splitCookie2 = cookie2.split(";")

        for (cookie in splitCookie2) {
            // Spaces are removed, so " GAD=a b" becomes "GAD=ab" before the prefix check and
            // comparison.
            val cookieCompacted = cookie.replace(" ", "")
            // Compares against the whole saved string, so the first GAD part that differs from it
            // is taken.
            if (cookieCompacted.startsWith(GAD_KEY) && cookieCompacted != cookie1) {
                return cookieCompacted
            }
        }

        // With no differing GAD part, the saved cookie is returned and rewritten unchanged.
        return cookie1
    }




}

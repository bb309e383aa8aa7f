package app.webview

/**
 * Hands the app's dark-colours setting to the content web page as the "dark_colors" query
 * parameter (1 or 0), after any query the URL already has.
 */
fun String.withDarkColors(isDarkColorsEnabled: Boolean): String {
    // Appends with "&" when the URL already has a query. For example, "a?b=1" becomes
    // "a?b=1&dark_colors=1" and "a" becomes "a?dark_colors=0".
    val separator = if (contains('?')) "&" else "?"
    return "$this${separator}dark_colors=${if (isDarkColorsEnabled) 1 else 0}"
}

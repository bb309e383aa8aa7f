package app.theme

import androidx.compose.runtime.Composable

/** The app's font family and theme entry under the names the screens use. */
val AppFontFamily get() = AppTypography.defaultFontFamily

object AppTheme {
    /**
     * Forwards to app.theme.AppThemeContent, passing isDarkTheme as darkTheme.
     */
    @Composable
    fun AppThemeContent(isDarkTheme: Boolean, content: @Composable () -> Unit) =
        app.theme.AppThemeContent(darkTheme = isDarkTheme, content = content)
}

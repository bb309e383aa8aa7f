/*
 * Re-exports app.theme's font family, read again on each access.
 */
package theme

val AppFontFamily get() = app.theme.AppFontFamily

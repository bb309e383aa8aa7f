/*
 * Passes the tablet flag through to app.screen.headerFontSize unchanged.
 */
package dimens

fun headerFontSize(isTablet: Boolean) = app.screen.headerFontSize(isTablet)

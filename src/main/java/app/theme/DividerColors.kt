/*
 * Divider colours for search and the toolbar, both the palette's outline.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val searchDivider: Color = ColorPalette.outline
val toolbarDivider: Color = ColorPalette.outline

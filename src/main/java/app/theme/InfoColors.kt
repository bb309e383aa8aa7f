/*
 * Fixed palette colours; content and the load-more button come as Light and Dark pairs that do not
 * switch with the theme on their own.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the info, FAQ and editor-page screens. */
val ButtonColor: Color = ColorPalette.darkBlue
val DividerColor: Color = ColorPalette.outline
val FollowButtonColor: Color = ColorPalette.progress
val ContentLight: Color = ColorPalette.darkText
val ContentDark: Color = ColorPalette.onSurface
val LoadMoreButtonLight: Color = ColorPalette.white
val LoadMoreButtonDark: Color = ColorPalette.darkBlue

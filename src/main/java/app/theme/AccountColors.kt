package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the account screens' delete button and category follow chips. */
val ColorPalette.deleteAccountBtn: Color get() = ColorPalette.lightGray
val ColorPalette.deleteAccountBtnBackground: Color get() = ColorPalette.outline
val ColorPalette.followChipBackground: Color get() = ColorPalette.black
val ColorPalette.followChipContent: Color get() = ColorPalette.white
/**
 * Unfollow chips use a pale background with muted text, unlike the black and white follow chips.
 */
val ColorPalette.unfollowChipBackground: Color get() = ColorPalette.paleBlueAlt2
val ColorPalette.unfollowChipContent: Color get() = ColorPalette.midText

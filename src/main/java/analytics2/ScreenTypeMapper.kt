/*
 * Maps the model's ScreenType to a Screen value: seven types have a direct counterpart, and any
 * other type falls back to Screen.FEED.
 */
package analytics2

import app.model.ScreenType
import screen.Screen

fun ScreenType.toScreenType() = when (this) {
    ScreenType.AUDIO_DETAILS -> Screen.AUDIO_DETAILS
    ScreenType.VIDEO_DETAILS -> Screen.VIDEO_DETAILS
    ScreenType.ARTICLE_DETAILS -> Screen.ARTICLE_DETAILS
    ScreenType.CATEGORY_BLOCK -> Screen.CATEGORY_BLOCK
    ScreenType.LOGIN_SCREEN -> Screen.LOGIN
    ScreenType.REGISTER_SCREEN -> Screen.REGISTER
    ScreenType.CATEGORIES_SCREEN -> Screen.CATEGORIES
    else -> Screen.FEED
}

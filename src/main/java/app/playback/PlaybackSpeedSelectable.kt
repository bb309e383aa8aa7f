/*
 * Builds the playback-speed choices for a bottom sheet. getAvailablePlaybackSpeedOptions passes
 * its arguments to PlaybackSpeedHelper, which makes one toggle option per speed, in list order.
 * Each option's click handler calls onClick with its own speed.
 */
package app.playback

import app.localization.TranslationKey
import e7.SheetOption
import app.resources.StringResolver

interface PlaybackSpeedSelectable {
    fun getAvailablePlaybackSpeedOptions(
        stringResolver: StringResolver,
        availableSpeeds:  List<Float> = listOf(0.75f, 1f, 1.25f, 1.5f),
        currentSpeed: Float = 1f,
        onClick: (Float) -> Unit
    ): List<SheetOption> = PlaybackSpeedHelper.buildPlaybackSpeedOptions(this, stringResolver, availableSpeeds, currentSpeed, onClick)

    object PlaybackSpeedHelper {
        fun buildPlaybackSpeedOptions(
            self: PlaybackSpeedSelectable,
            stringKeyResolver: StringResolver,
            availableSpeeds: List<Float>,
            currentSpeed: Float,
            onClick: (Float) -> Unit
        ): List<SheetOption> {
            // Each speed is formatted into the localized multiplier text, which goes into icon;
            // label carries the header.
            val res = availableSpeeds.map { value ->
                val text = stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SPEED_MULTIPLAYER, value)
                // Exact float match, so 1.25f is checked only when currentSpeed is 1.25f.
                val isSelected = value == currentSpeed
                // Only the 1f option gets the localized default header; every other speed gets an
                // empty label.
                val header = if (value == 1f) {
                    stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SPEED_DEFAULT)
                } else {
                    ""
                }
                SheetOption.Checkable.ToggleOption(
                    icon = text,
                    checked = isSelected,
                    onClick = { onClick(value) },
                    label = header
                )
            }

            return res
        }
    }

}

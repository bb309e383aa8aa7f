/*
 * Gives the player's slider colors in which the thumb, track and ticks are all transparent, so
 * only its drag handling remains.
 */
package app.ui.audio

import androidx.compose.material.SliderColors
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * Each method ignores enabled and active and returns the same transparent color.
 */
object AudioSliderColors: SliderColors {

    @Composable
    override fun thumbColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(newValue = ColorPalette.transparent)
    }

    @Composable
    override fun trackColor(enabled: Boolean, active: Boolean): State<Color> {
        return rememberUpdatedState(newValue = ColorPalette.transparent)
    }

    @Composable
    override fun tickColor(enabled: Boolean, active: Boolean): State<Color> {
        return rememberUpdatedState(newValue = ColorPalette.transparent)
    }
}

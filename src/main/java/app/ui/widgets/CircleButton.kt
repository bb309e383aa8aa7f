/*
 * Renders a clickable round button: a 48dp circle that is either filled with the given color or
 * outlined in it, with an icon or text centered inside and the content description shown as a
 * small label underneath. The three public overloads only choose arguments and hand off to the
 * private implementation, which does all the drawing.
 */
package app.ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette

// A 48dp circle showing either an icon or a short text, with an uppercase label below it.
@Composable
private fun CircleButton(
    text: String,
    iconRes: Int?,
    onClick: () -> Unit,
    filled: Boolean,
    color: Color = ColorPalette.paleBlueAlt,
    contentDescription: String = ""
) {

    // The border reuses the fill color, while the icon tint and inner text use a fixed accent
    // color that the color parameter cannot change.
    val colorBorder = color
    val colorLabel = ColorPalette.blueAccent

    // The click handler sits on the whole column, so both the circle and the label below it
    // respond to taps.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .clickable { onClick() }
            .width(82.dp)
    ) {

        Box(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterHorizontally)
        ) {

            // The filled variant paints a solid disc over the full 48dp canvas. The outlined
            // variant paints a transparent disc, so the visible ring comes only from the 1dp
            // CircleShape border.
            if(filled) {
                Canvas(modifier = Modifier.size(48.dp)) {
                    drawCircle(
                        color
                    )
                }
            } else {
                var strokeWidth = 1.dp
                Canvas(
                    modifier = Modifier
                        .size(48.dp)
                        .border(strokeWidth, colorBorder, CircleShape)
                ) {
                    drawCircle(
                        color = ColorPalette.transparent
                    )
                }
            }



            // A non-null iconRes takes precedence, and text is then ignored. The accessibility
            // description gets a suffix, so "Play" becomes "Play circle icon".
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "$contentDescription circle icon",
                    modifier = Modifier
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(colorLabel)
                )
            } else {
                Text(
                    text = text,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = colorLabel
                )
            }
        }
        // With the default empty contentDescription this label is empty, but it still reserves its
        // 16dp top padding. The padding values are start 5dp, top 16dp and end 5dp, with no bottom
        // padding.
        Text(
            text = contentDescription.uppercase(),
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(5.dp,16.dp,5.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * The icon variant passes filled = true and empty text.
 */
@Composable
fun CircleButton(
    iconRes: Int,
    onClick: () -> Unit,
    color: Color = ColorPalette.paleBlueAlt,
    contentDescription: String = ""
) {
    CircleButton(
        text = "",
        iconRes = iconRes,
        onClick = onClick,
        filled = true,
        color = color,
        contentDescription = contentDescription
    )
}

/**
 * Passing iconRes as null forces the text branch, and filled comes straight from the caller.
 */
@Composable
fun CircleButton(
    circleText: String,
    onClick: () -> Unit,
    filled: Boolean,
    color: Color = ColorPalette.paleBlueAlt,
    contentDescription: String = ""
) {
    CircleButton(
        text = circleText,
        iconRes = null,
        onClick = onClick,
        filled = filled,
        color = color,
        contentDescription = contentDescription
    )
}

/**
 * Calls that give only circleText and onClick resolve here, because the overload above requires
 * filled; this one passes filled = true.
 */
@Composable
fun CircleButton(
    circleText: String,
    onClick: () -> Unit,
    color: Color = ColorPalette.paleBlueAlt,
    contentDescription: String = ""
) {
    CircleButton(
        text = circleText,
        iconRes = null,
        onClick = onClick,
        filled = true,
        color = color,
        contentDescription = contentDescription
    )
}

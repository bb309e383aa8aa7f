/*
 * Builds a family of full-width Compose buttons that all end in ButtonSurface, which wraps a
 * Material Button and applies a fixed 40dp height, the available width, an optional clip shape and
 * the background colours. TextButton, PainterButton, IconButton and SmallButton each build a click
 * handler that first hides the software keyboard and then runs the caller's onClick. They differ
 * only in the row content they pass in: text alone, text with a trailing icon, or an optional
 * leading image followed by text. ColoredButton adds a border and hands everything else to
 * TextButton. No state is kept between calls beyond the remembered click lambdas.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Draws a text-only button whose default style is the current text style, made bold in the app's
 * default font at buttonTextSize(). The opt-in is needed for LocalSoftwareKeyboardController.
 * Because disabledBackgroundColor defaults to backgroundColor, a disabled button keeps the same
 * background unless a different colour is passed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontFamily = AppTypography.defaultFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = buttonTextSize()
    ),
    textColor: Color = Color.White,
    backgroundColor: Color = ColorPalette.beige,
    disabledBackgroundColor: Color = backgroundColor,
    shape: Shape = RoundedCornerShape(4.dp),
    onClick: () -> Unit,
) {
    // This is null when the composition has no software keyboard controller, in which case the ?.
    // call below does nothing and only onClick runs.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The wrapper lambda is remembered with the controller and onClick as keys, so recomposing
    // with the same pair hands Button the same lambda instance. A new onClick produces a new
    // wrapper, so an outdated callback is not kept.
    ButtonSurface(
        modifier = modifier,
        enabled = enabled,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        // Hide the soft keyboard before handling the click
        onClick = remember(keyboardController, onClick) {
            {
                keyboardController?.hide()
                onClick()
            }
        },
        content = {
            Text(
                modifier = Modifier,
                text = text,
                color = textColor,
                style = textStyle
            )
        },
        shape = shape
    )
}

/**
 * This is the shared base for every button here. The caller's modifier comes first, then the 40dp
 * height and full width, then a clip to shape when one is given. The shape is used only as a clip
 * and is not passed to Button's own shape parameter. border is null, so any outline has to come
 * from the caller's modifier.
 */
@Composable
fun ButtonSurface(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    backgroundColor: Color = ColorPalette.beige,
    disabledBackgroundColor: Color = backgroundColor,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    shape: Shape? = null
) {
    // The caller's modifier sits before the clip, so a border added by ColoredButton or
    // SmallButton is drawn outside the clipped area. It keeps a rectangular outline because border
    // is given no shape.
    Button(
        onClick = onClick,
        modifier = modifier.height(40.dp).fillMaxWidth().withOptionalModifier(shape),
        enabled = enabled,
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        ),
        content = content
    )
}

/**
 * The text and trailing icon share the row by weights of 0.875 and 0.125, so the text gets seven
 * eighths of the width left after Button's content padding. For example, 240dp of space gives
 * 210dp to the text and 30dp to the icon. The style defaults to the plain current text style, not
 * the bold one that TextButton uses.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PainterButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = Color.White,
    backgroundColor: Color = ColorPalette.beige,
    disabledBackgroundColor: Color = backgroundColor,
    painterRes: Int,
    shape: Shape = RoundedCornerShape(4.dp),
    onClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    ButtonSurface(
        modifier = modifier,
        enabled = enabled,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        onClick = remember(keyboardController, onClick) {
            {
                keyboardController?.hide()
                onClick()
            }
        },
        content = {
            Text(
                modifier = Modifier.weight(0.875f),
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
            Icon(
                painter = painterResource(id = painterRes),
                contentDescription = null,
                modifier = Modifier.weight(0.125f)
            )
        },
        shape = shape
    )
}

/**
 * icon is a drawable resource id, and when it is null only the text is shown. iconPadding sets the
 * space before the image and iconEndPadding sets the space between the image and the text; both
 * default to zero.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontFamily = AppTypography.defaultFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = buttonTextSize()
    ),
    textColor: Color = Color.White,
    backgroundColor: Color = ColorPalette.beige,
    disabledBackgroundColor: Color = backgroundColor,
    shape: Shape = RoundedCornerShape(4.dp),
    icon: Int? = null,
    iconEndPadding: Dp = 0.dp,
    iconPadding: Dp = 0.dp,
    onClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    ButtonSurface(
        modifier = modifier,
        enabled = enabled,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        onClick = remember(keyboardController, onClick) {
            {
                keyboardController?.hide()
                onClick()
            }
        },
        content = {
            Row (verticalAlignment = Alignment.CenterVertically) {
                // The inner Row centres the image and text vertically against each other. It has
                // no weights, so it takes only the width its content needs.
                icon?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "Icon",
                        modifier = Modifier.padding(start = iconPadding, end = iconEndPadding),
                    )
                }
                Text(
                    modifier = Modifier,
                    text = text,
                    color = textColor,
                    style = textStyle
                )
            }
        },
        shape = shape
    )
}

/**
 * Adds a 1dp border in borderColor to the caller's modifier and passes the rest to TextButton, so
 * a click still hides the keyboard first. textStyle defaults to the current text style, which
 * replaces TextButton's bold default.
 */
@Composable
fun ColoredButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = Color.White,
    backgroundColor: Color = ColorPalette.beige,
    disabledBackgroundColor: Color = backgroundColor,
    borderColor: Color = ColorPalette.darkBlue,
    shape: Shape = RoundedCornerShape(4.dp),
    onClick: () -> Unit,
) {
    TextButton(
        modifier = modifier.border(1.dp, borderColor),
        text = text,
        enabled = enabled,
        textStyle = textStyle,
        textColor = textColor,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        shape = shape,
        onClick = onClick
    )
}

/**
 * This button is always enabled, and its background is fixed to ColorPalette.smallButtonBackground
 * with 8dp rounded corners that callers cannot change. The border defaults to the theme's
 * onSurface colour. It still gets the same 40dp height and full width from ButtonSurface, and it
 * splits text and icon 7 to 1 as PainterButton does.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SmallButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = Color.White,
    borderColor: Color = MaterialTheme.colors.onSurface,
    painterRes: Int,
    onClick: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    ButtonSurface(
        modifier = modifier.border(1.dp, borderColor),
        enabled = true,
        backgroundColor = ColorPalette.smallButtonBackground,
        onClick = remember(keyboardController, onClick) {
            {
                keyboardController?.hide()
                onClick()
            }
        },
        content = {
            Text(
                modifier = Modifier.weight(0.875f),
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
            Icon(
                painter = painterResource(id = painterRes),
                contentDescription = null,
                modifier = Modifier.weight(0.125f)
            )
        },
        shape = RoundedCornerShape(8.dp)
    )
}

// Clips to the given shape, or leaves the modifier unchanged when no shape is given
fun Modifier.withOptionalModifier(shape: Shape?): Modifier =
    shape?.let { clip(it) } ?: this

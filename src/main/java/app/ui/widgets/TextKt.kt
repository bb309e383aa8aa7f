package app.ui.widgets

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Wraps Material Text with a heading style. The explicit fontSize and lineHeight arguments
 * override the size and line height carried by style, so changing only the style's size has no
 * visible effect. A maxLines of Int.MAX_VALUE means no line limit, so Ellipsis only applies when a
 * bounded size cuts the text.
 */
@Composable
fun DisplayText(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = MaterialTheme.colors.onBackground,
    text: String,
    style: TextStyle = AppTypography.typography.h3,
    lineHeight: TextUnit = displayLineHeight(),
    fontSize: TextUnit = 25.sp
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        color = color,
        style = style,
        fontSize = fontSize,
        lineHeight = lineHeight,
    )
}

/**
 * Font size is fixed at 10.sp rather than being a parameter. The 12.sp default line height
 * therefore leaves 2.sp above the glyph size.
 */
@Composable
fun LineText(
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = ColorPalette.midText,
    text: String,
    lineHeight: TextUnit = 12.sp
) {
    // No style is passed, so every other text attribute comes from the ambient text style at the
    // call site.
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        textAlign = textAlign,
        color = color,
        fontSize = 10.sp,
        lineHeight = lineHeight
    )
}

/**
 * A null fontWeight keeps the weight defined in style, while a non-null weight overrides it.
 */
@Composable
fun ParagraphText(
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = ColorPalette.midText,
    style: TextStyle = MaterialTheme.typography.body2,
    text: String,
    fontSize: TextUnit = paragraphFontSize(),
    lineHeight: TextUnit = paragraphLineHeight(),
    fontWeight: FontWeight? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        textAlign = textAlign,
        color = color,
        style = style,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
    )
}

/**
 * Uses the clickable Surface overload, which needs the ExperimentalMaterialApi opt-in. Every
 * TextSurface is therefore clickable, and without a handler it runs the empty default onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextSurface(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ColorPalette.blue,
    textColor: Color = ColorPalette.black,
    border: BorderStroke? = null,
    onClick: () -> Unit = {},
) {
    // The label goes through StyledText at 11.sp, inset 12dp horizontally and 7dp vertically
    // inside a 2dp-rounded shape. A null border draws no outline.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        color = color,
        border = border,
        content = {
            StyledText(
                Modifier
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                color = textColor,
                text = text,
                fontSize = 11.sp,
            )
        },
    )
}

/**
 * Only color and style are set, so font size, line height and overflow all come from style, which
 * defaults to the theme's subtitle1.
 */
@Composable
fun TextWithStyle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface,
    style: TextStyle = MaterialTheme.typography.subtitle1
) {
    Text(
        text,
        modifier,
        color = color,
        style = style
    )
}

/**
 * Base helper used by TextSurface and TextButton. Each parameter is forwarded to Text unchanged,
 * and the explicit fontSize and lineHeight defaults take precedence over the matching values in
 * style.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = MaterialTheme.colors.onBackground,
    text: String,
    fontSize: TextUnit = defaultFontSize(),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    fontWeight: FontWeight? = null,
    style: TextStyle = MaterialTheme.typography.body1,
    lineHeight: TextUnit = defaultLineHeight(),
) = Text(
    text = text,
    modifier = modifier,
    overflow = overflow,
    maxLines = maxLines,
    color = color,
    textAlign = textAlign,
    textDecoration = textDecoration,
    fontSize = fontSize,
    fontWeight = fontWeight,
    style = style,
    lineHeight = lineHeight,
)

/**
 * DisplayText limited to one line; with DisplayText's Ellipsis overflow, longer strings are cut
 * with an ellipsis instead of wrapping.
 */
@Composable
fun ColoredText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colors.onBackground
) = DisplayText(
    modifier = modifier,
    maxLines = 1,
    color = color,
    text = text,
)

/**
 * The default style is body1 at linkFontSize() with Medium weight, and it is only built when the
 * caller passes no style.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle = MaterialTheme.typography.body1.copy(
        fontSize = linkFontSize(),
        fontWeight = FontWeight.Medium,
    )
) {
    // clickable is chained after the caller's modifier, so padding the caller adds sits outside
    // the touch area. The colour is always ColorPalette.link, and no parameter changes it.
    StyledText(
        modifier = modifier.clickable { onClick() },
        color = ColorPalette.link,
        text = text,
        style = style,
    )
}

// Shows HTML text in a platform TextView so that its links can be clicked.
@Composable
fun LegacyTextView (
    modifier: Modifier = Modifier,
    text: String,
    textSize: Float,
    typeface: Typeface,
    color: Int,
) = AndroidView(
    factory = {
        TextView(it).apply {
            // The factory runs only when the view is created, so size, colour and typeface are set
            // once. Later recompositions reach the view only through update, which sets the text
            // alone. A float textSize on TextView is taken in sp.
            this.textSize = textSize
            setTextColor(color)
            this.typeface = typeface
            // LinkMovementMethod routes taps on the link spans produced by HtmlCompat to their
            // targets; without it, links render but do not respond. Compact mode separates block
            // elements with single line breaks.
            movementMethod = LinkMovementMethod.getInstance()
        }
    },
    modifier = modifier,
    update = {
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
)

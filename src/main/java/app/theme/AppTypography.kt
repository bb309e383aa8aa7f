/*
 * Defines the app's fonts and text styles and combines them into one Material typography scale.
 * Each style sets only a few properties, and buildTypography merges it over Material's default for
 * the same slot. The result is `typography`, which AppTheme's MaterialContent passes to
 * MaterialTheme.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import pl.swipeto.R

object AppTypography {
/**
 * Lists one font resource for each of three weights, so a style in this family that asks for
 * Normal, Bold or Medium uses the matching file.
 */
val defaultFontFamily = FontFamily(
    Font(R.font.agrandir_normal_regular, FontWeight.Normal),
    Font(R.font.agrandir_normal_bold, FontWeight.Bold),
    Font(R.font.agrandir_normal_medium, FontWeight.Medium)
)

val alternateFontFamily = FontFamily(
    Font(R.font.aventa_regular, FontWeight.Normal),
    Font(R.font.aventa_bold, FontWeight.Bold),
    Font(R.font.aventa_medium, FontWeight.Medium)
)

// Headings
private val h1 = TextStyle(
    fontWeight = FontWeight.Bold,
    fontFamily = defaultFontFamily,
    fontSize = 35.sp,
)
/**
 * Headings h2 to h4 step down by 5 sp from h1's 35 sp, to 30, 25 and 20 sp, and all of them stay
 * bold.
 */
private val h2 = TextStyle(fontWeight = FontWeight.Bold, fontFamily = defaultFontFamily, fontSize = 30.sp)
private val h3 = TextStyle(fontWeight = FontWeight.Bold, fontFamily = defaultFontFamily, fontSize = 25.sp)
private val h4 = TextStyle(fontWeight = FontWeight.Bold, fontFamily = defaultFontFamily, fontSize = 20.sp)
private val h5 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = defaultFontFamily)
/**
 * h6 sets no fontSize, so after merging it keeps the default h6 size and only its weight, family
 * and line height change.
 */
private val h6 = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily, lineHeight = 28.sp)

// Subtitles
private val subtitle1 = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily, lineHeight = 22.sp)
private val subtitle2 = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily)

// Body text
private val body1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = defaultFontFamily)
/**
 * body2 sets a line height but no size, so its font size comes from the default body2.
 */
private val body2 = TextStyle(lineHeight = 10.sp, fontWeight = FontWeight.Normal, fontFamily = defaultFontFamily)

// Button, caption and overline
private val button = TextStyle(
    fontFamily = defaultFontFamily,
    fontWeight = FontWeight.Bold
)
private val caption = TextStyle(
    fontFamily = defaultFontFamily,
    lineHeight = 8.sp
)
/**
 * overline sets no font family, so it keeps the default overline family, and because its letter
 * spacing is in em it scales with that style's font size.
 */
private val overline = TextStyle(
    letterSpacing = 0.08.em
)

// Fully built Typography
val typography = buildTypography(
    h1 = h1,
    h2 = h2,
    h3 = h3,
    h4 = h4,
    h5 = h5,
    h6 = h6,
    subtitle1 = subtitle1,
    subtitle2 = subtitle2,
    body1 = body1,
    body2 = body2,
    button = button,
    caption = caption,
    overline = overline
)

/**
 * Builds the Material typography scale for the app.
 *
 * `base` holds the default style of every slot, and each given style is merged over the matching
 * default. Any slot left unspecified keeps its default style.
 */
fun buildTypography(
    h1: TextStyle? = null,
    h2: TextStyle? = null,
    h3: TextStyle? = null,
    h4: TextStyle? = null,
    h5: TextStyle? = null,
    h6: TextStyle? = null,
    subtitle1: TextStyle? = null,
    subtitle2: TextStyle? = null,
    body1: TextStyle? = null,
    body2: TextStyle? = null,
    button: TextStyle? = null,
    caption: TextStyle? = null,
    overline: TextStyle? = null
): Typography {
    // A default Typography gives every slot its starting style, and any slot passed as null stays
    // exactly as it is here.
    val base = Typography()
    // With merge, each property the given style specifies replaces the base value, and a null
    // style returns the base unchanged. For example, h1 keeps the rest of the default h1 but
    // becomes bold, 35 sp and in defaultFontFamily.
    return Typography(
        h1 = base.h1.merge(h1),
        h2 = base.h2.merge(h2),
        h3 = base.h3.merge(h3),
        h4 = base.h4.merge(h4),
        h5 = base.h5.merge(h5),
        h6 = base.h6.merge(h6),
        subtitle1 = base.subtitle1.merge(subtitle1),
        subtitle2 = base.subtitle2.merge(subtitle2),
        body1 = base.body1.merge(body1),
        body2 = base.body2.merge(body2),
        button = base.button.merge(button),
        caption = base.caption.merge(caption),
        overline = base.overline.merge(overline)
    )
}
}

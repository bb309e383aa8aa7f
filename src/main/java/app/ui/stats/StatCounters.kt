/*
 * Renders four stacked counters for followers, articles, likes and comments, each a rounded row
 * showing a number beside a label whose wording depends on the count. StatCounters reads the
 * tablet flag and the system theme once and passes them to every StatCounter. StatCounter uses
 * them to choose padding, background and text colors. The label functions map a count to one of
 * four string resources (zero, one, few or many), and they share the isFewCount rule for larger
 * counts.
 */
package app.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios.isTablet
import app.theme.ColorPalette
import app.ui.widgets.ParagraphText as AppSizedText
import pl.swipeto.R

/**
 * Splits the row into two equal-weight halves: the number sits centered in the left half at 20 sp,
 * and the label sits start-aligned in the right half at 10 sp.
 */
@Composable
private fun StatCounter(
    modifier: Modifier = Modifier,
    label: String,
    count: Int,
    isTablet: Boolean = isTablet(),
    isDark: Boolean = isSystemInDarkTheme()
) {
    // clip precedes background so the fill takes the 4 dp rounded corners. The vertical padding is
    // uneven: on a phone it is 24 dp above and 20 dp below, on a tablet 29 dp and 25 dp.
    Row (
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .background(color = backgroundColor(isDark))
            .padding(
                top = rowSpacing(isTablet),
                bottom = largeIconSpacing(isTablet)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        AppSizedText(
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Center,
            color = labelColor(isDark),
            text = count.toString(),
            fontSize = 20.sp
        )

        AppSizedText(
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Start,
            color = labelColor(isDark),
            text = label,
            fontSize = 10.sp
        )
    }
}

@Composable
fun StatCounters(
    modifier: Modifier = Modifier,
    followers: Int,
    articles: Int,
    likes: Int,
    comments: Int,
) {
    // Read once here so all four counters share one tablet flag instead of each falling back to
    // its own default.
    val isTablet = isTablet()
    // Its negation is what each counter receives as isDark, so it picks labelColor and
    // backgroundColor from it.
    val isLight = !isSystemInDarkTheme()

    Column(
        modifier = modifier
    ) {

        StatCounter(
            label = followersText(followers),
            count = followers,
            isTablet = isTablet,
            isDark = !isLight
        )

        // Consecutive counters are separated by 18 dp on tablets or 15 dp on phones, and no gap
        // follows the last counter.
        Spacer(
            modifier = Modifier
                .height(smallIconSpacing(isTablet))
        )

        StatCounter(
            label = articleText(articles),
            count = articles,
            isTablet = isTablet,
            isDark = !isLight
        )

        Spacer(
            modifier = Modifier
                .height(smallIconSpacing(isTablet))
        )

        StatCounter(
            label = likesText(likes),
            count = likes,
            isTablet = isTablet,
            isDark = !isLight
        )

        Spacer(
            modifier = Modifier
                .height(smallIconSpacing(isTablet))
        )

        StatCounter(
            label = commentsText(comments),
            count = comments,
            isTablet = isTablet,
            isDark = !isLight
        )
    }
}
/**
 * Bottom padding of each counter row.
 */
@Composable
private fun largeIconSpacing(isTablet: Boolean) = if (isTablet) 25.dp else 20.dp

@Composable
private fun smallIconSpacing(isTablet: Boolean) = if (isTablet) 18.dp else 15.dp

/**
 * Top padding of each counter row.
 */
@Composable
private fun rowSpacing(isTablet: Boolean) = if (isTablet) 29.dp else 24.dp

/**
 * Dark theme pairs paleBlueAlt2 labels with an outline background; light theme pairs mediumGray
 * labels with a blueAccent background.
 */
@Composable
private fun labelColor(isDark: Boolean) =
    if (isDark) ColorPalette.paleBlueAlt2 else ColorPalette.mediumGray

@Composable
private fun backgroundColor(isDark: Boolean) =
    if (isDark) ColorPalette.outline else ColorPalette.blueAccent

/**
 * True when the last digit is 2–4 but the last two digits are not 12–14, so 22 gives true while
 * 112 and 5 give false. Kotlin's % keeps the sign, so -2 % 10 is -2, which is outside 2..4, and
 * negative counts give false.
 */
private fun isFewCount(count: Int) = count % 10 in 2..4 && count % 100 !in 12..14

/**
 * Chooses the label form by count: 0 zero, 1 one, counts ending in 2–4 (except 12–14) few,
 * anything else, including 12–14 and negatives, many.
 */
@Composable
fun articleText(count: Int): String = stringResource(
    when (count) {
        0 -> R.string.plurals_articles_zero
        1 -> R.string.plurals_articles_one
        // These three values would also pass isFewCount; listing them directly only resolves them
        // before the else branch.
        2, 3, 4 -> R.string.plurals_articles_few
        else -> if (isFewCount(count)) R.string.plurals_articles_few else R.string.plurals_articles_many
    }
)

/**
 * Same count-to-form mapping as articleText.
 */
@Composable
fun commentsText(count: Int): String = stringResource(
    when (count) {
        0 -> R.string.plurals_comments_zero
        1 -> R.string.plurals_comments_one
        2, 3, 4 -> R.string.plurals_comments_few
        else -> if (isFewCount(count)) R.string.plurals_comments_few else R.string.plurals_comments_many
    }
)

/**
 * Same mapping as articleText; for example 5 resolves to plurals_likes_many and 24 to plurals_likes_few.
 */
@Composable
fun likesText(count: Int): String = stringResource(
    when (count) {
        0 -> R.string.plurals_likes_zero
        1 -> R.string.plurals_likes_one
        2, 3, 4 -> R.string.plurals_likes_few
        else -> if (isFewCount(count)) R.string.plurals_likes_few else R.string.plurals_likes_many
    }
)

/**
 * Uses the same zero/one/few/many selection as articleText, over the followers resources. Only
 * exactly 1 yields the one form: 21 and 101 end in 1, which is outside 2..4, so they fall to
 * plurals_followers_many, as does 13.
 */
@Composable
fun followersText(count: Int): String = stringResource(
    when (count) {
        0 -> R.string.plurals_followers_zero
        1 -> R.string.plurals_followers_one
        2, 3, 4 -> R.string.plurals_followers_few
        else -> if (isFewCount(count)) R.string.plurals_followers_few else R.string.plurals_followers_many
    }
)

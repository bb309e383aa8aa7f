/*
 * Renders a titled section of followable categories. Each category appears as a chip whose "+" or
 * "-" block reports a follow or unfollow through callbacks supplied by the caller.
 * ObservedCategories picks the layout: either a Column of four-slot rows built by categoryRow, or
 * a single horizontally scrolling LazyRow. Both layouts render each entry through categoryItem,
 * which reads the category's isObserved flag to choose between addFollowChip and removeFollowChip.
 * No state is held here, so a chip changes only when the caller recomposes with updated
 * categories.
 */
package app.follow

import account.display.ElvaLia
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.platform.isNotIOS
import app.theme.ColorPalette
import app.theme.followChipBackground
import app.theme.followChipContent
import app.theme.unfollowChipBackground
import app.theme.unfollowChipContent
import app.ui.widgets.TextLabel
import androidx.compose.ui.text.font.FontFamily
import pl.swipeto.R

/**
 * The observed flag, which defaults to isNotIOS(), sets the layout, the title size and the gap
 * below the title together. The modifier parameter reaches only the LazyRow branch, so the row
 * layout ignores it.
 */
@Composable
fun ObservedCategories(
    modifier: Modifier = Modifier,
    categoryList: List<ElvaLia>,
    observed: Boolean = isNotIOS(),
    onAddFollow: (ElvaLia) -> Unit,
    onRemoveFollow: (ElvaLia) -> Unit
) {
    TextLabel(
        text = stringResource(R.string.user_content_screen_observed_categories),
        fontSize = observedTitleSize(observed),
        fontFamily = FontFamily.Default
    )

    Spacer(
        modifier = Modifier.height(observedSpacing(observed))
    )

    if (observed) {
        // chunked(4) makes the last chunk shorter when the count is not a multiple of four. For
        // example, 10 categories give rows of 4, 4 and 2, and categoryRow skips the empty slots.
        Column {
            // Categories are laid out in blocks of four
            categoryList.chunked(4).forEach { chunkedList ->
                categoryRow(
                    categories = chunkedList,
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
                // This spacer follows every row, the last one included, so the column ends with
                // 15dp of trailing space.
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    } else {
        LazyRow(
            modifier = modifier
        ) {
            // Each item carries its own 20dp trailing spacer, so a gap also follows the last chip.
            items(categoryList.size) { i ->
                categoryItem(
                    category = categoryList[i],
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
    }
}

/**
 * Splits a chunk of up to four categories into two halves. Slots 0 and 1 go in a row that wraps
 * its content, and slots 2 and 3 go in a row that fills the remaining width. getOrNull lets a
 * short chunk skip missing slots; with two categories, the right half is still emitted but stays
 * empty. Entries beyond index 3 are not drawn.
 */
@Composable
fun categoryRow(
    modifier: Modifier = Modifier,
    categories: List<ElvaLia>,
    onAddFollow: (ElvaLia) -> Unit,
    onRemoveFollow: (ElvaLia) -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.wrapContentWidth()
        ) {
            categories.getOrNull(0)?.let {
                categoryItem(
                    category = it,
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
                // The 16dp gap follows only the first slot of each half, so no spacer trails the
                // second slot.
                Spacer(modifier = Modifier.width(16.dp))
            }
            categories.getOrNull(1)?.let {
                categoryItem(
                    alignment = Alignment.CenterEnd,
                    category = it,
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            categories.getOrNull(2)?.let {
                categoryItem(
                    category = it,
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            categories.getOrNull(3)?.let {
                categoryItem(
                    category = it,
                    onAddFollow = onAddFollow,
                    onRemoveFollow = onRemoveFollow
                )
            }
        }
    }
}

/**
 * Both chips use their textColor argument as the background and chipColor as the glyph colour. For
 * an observed category, borderColor and inactiveBorderColor fill those roles; otherwise textColor
 * and chipColor are passed through unchanged.
 */
@Composable
fun categoryItem(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterStart,
    category: ElvaLia,
    onAddFollow: (ElvaLia) -> Unit,
    onRemoveFollow: (ElvaLia) -> Unit,
    textColor: Color = ColorPalette.followChipBackground,
    chipColor: Color = ColorPalette.followChipContent,
    borderColor: Color = ColorPalette.unfollowChipBackground,
    inactiveBorderColor: Color = ColorPalette.unfollowChipContent,
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // The callback receives the whole category, and nothing here changes isObserved. The chip
        // type switches only when new data arrives.
        if (category.isObserved) {
            removeFollowChip(
                text = category.category.title,
                textColor = borderColor,
                chipColor = inactiveBorderColor,
                onClick = { onRemoveFollow(category) }
            )
        } else {
            addFollowChip(
                text = category.category.title,
                textColor = textColor,
                chipColor = chipColor,
                onClick = { onAddFollow(category) }
            )
        }
    }
}

/**
 * Builds two blocks with the same background, separated by a 1dp gap. Only the "+" block responds
 * to taps; the title block does not.
 */
@Composable
fun addFollowChip(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    chipColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        TextLabel(
            modifier = Modifier
                .background(textColor)
                .padding(chipPadding()),
            maxLines = 1,
            text = text,
            color = chipColor,
            fontFamily = FontFamily.SansSerif,
        )
        Spacer(modifier = Modifier.width(1.dp))
        // clickable comes before background and padding, so the touch area covers the whole padded
        // block, not just the glyph.
        TextLabel(
            modifier = Modifier
                .clickable { onClick() }
                .background(textColor)
                .padding(
                    horizontal = 13.dp,
                    vertical = 11.dp
                ),
            text = "+",
            color = chipColor,
            fontFamily = FontFamily.SansSerif
        )
    }
}

/**
 * Uses the same layout as addFollowChip, with "-" as the tappable block, so any change to the chip
 * shape has to be made in both.
 */
@Composable
fun removeFollowChip(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    chipColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        TextLabel(
            modifier = Modifier
                .background(textColor)
                .padding(chipPadding()),
            maxLines = 1,
            text = text,
            color = chipColor,
            fontFamily = FontFamily.SansSerif,
        )
        Spacer(modifier = Modifier.width(1.dp))
        TextLabel(
            modifier = Modifier
                .clickable { onClick() }
                .background(textColor)
                .padding(horizontal = 13.dp, vertical = 11.dp),
            text = "-",
            color = chipColor,
            fontFamily = FontFamily.SansSerif
        )
    }
}

/**
 * The 11dp top and bottom padding match the vertical padding of the sign block, which keeps both
 * blocks the same height when their text is the same size.
 */
@Composable
fun chipPadding() = PaddingValues(
    start = 18.dp,
    end = 27.dp,
    top = 11.dp,
    bottom = 11.dp
)

/**
 * Gives 15dp under the title in the row layout and 14dp above the horizontal list.
 */
@Composable
fun observedSpacing(observed: Boolean): Dp = if (observed) 15.dp else 14.dp

/**
 * Gives 20sp in the row layout and 18sp for the horizontal list. It is chosen by the same flag as
 * observedSpacing.
 */
@Composable
fun observedTitleSize(observed: Boolean): TextUnit = if (observed) 20.sp else 18.sp

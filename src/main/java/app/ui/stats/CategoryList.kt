/*
 * Lays out category titles as a centered grid with two per row, in a column whose width fraction
 * and spacing depend on whether the device is a tablet. CategoryList splits the list into pairs
 * and uses pairModifier to give both items of a full pair an equal weight. It puts a horizontal
 * spacer between the two items and a vertical spacer after each row. Each title is drawn by
 * CategoryItem as padded text whose background tint follows the system dark theme.
 */
package app.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content2.Category
import app.screen.AspectRatios.isTablet
import app.theme.ColorPalette
import app.ui.widgets.StyledText as AppText

@Composable
fun CategoryList(
    modifier: Modifier = Modifier,
    categoryList: List<Category>,
    isTablet: Boolean = isTablet()
) {
    // contentAlpha supplies the width fraction, not an alpha: the column spans 32% of the
    // available width on a tablet and 70% otherwise.
    Column(
        modifier = modifier.fillMaxWidth(contentAlpha(isTablet)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // chunked(2) leaves a shorter last chunk when the count is odd, so 5 categories give rows
        // of 2, 2 and 1, and an empty list draws no rows at all.
        for (chunk in categoryList.chunked(2)) {
            val first = chunk.getOrNull(0)
            val second = chunk.getOrNull(1)
            // Both items of a full pair share the row width equally
            val itemModifier = pairModifier(first, second)

            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {

                if (first != null) {
                    CategoryItem(
                        modifier = itemModifier,
                        name = first.title
                    )
                }

                // This spacer is emitted even when the row holds only one item, and
                // Arrangement.Center centers the item and the spacer together as a group.
                Spacer(
                    modifier = Modifier
                        .width(itemSpacing(isTablet))
                )

                if (second != null) {
                    CategoryItem(
                        modifier = itemModifier,
                        name = second.title
                    )
                }
            }

            // A vertical gap the same size as the horizontal one follows every row, including the
            // last.
            Spacer(
                modifier = Modifier
                    .height(itemSpacing(isTablet))
            )
        }
    }

}

@Composable
private fun CategoryItem(
    modifier: Modifier = Modifier,
    name: String
) {
    // Because background comes before padding in the chain, the tint fills the padded area around
    // the text, not just the glyphs.
    AppText(
        modifier = modifier
            .background(color = tintColor())
            .padding(horizontal = 27.dp, vertical = 11.dp),
        color = MaterialTheme.colors.secondaryVariant,
        text = name
    )
}

/**
 * A full pair gets weight(1f) on both items so they split the row evenly; a lone item keeps its
 * intrinsic width instead of stretching across the row.
 */
private fun ColumnScope.pairModifier(first: Category?, second: Category?): Modifier =
    if (first != null && second != null) {
        Modifier.weight(1f)
    } else {
        Modifier
    }

/**
 * The same value sets both the gap between paired items and the gap below each row: 10 dp on
 * tablets, 13 dp otherwise.
 */
@Composable
private fun itemSpacing(isTablet: Boolean) = if (isTablet) 10.dp else 13.dp

/**
 * Dark theme tints items with blueAccent; light theme uses outline.
 */
@Composable
private fun tintColor() =
    if (isSystemInDarkTheme()) {
        ColorPalette.blueAccent
    } else ColorPalette.outline

@Composable
private fun contentAlpha(isTablet: Boolean) =
    if (isTablet) 0.32f else 0.7f

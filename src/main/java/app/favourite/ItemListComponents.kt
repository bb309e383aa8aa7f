/*
 * Lays out feed items as a section of two-column rows. SectionItems splits the list into pairs,
 * ItemRow places each pair side by side, and ItemEntry picks a tile composable by FeedItem
 * subtype. The title is drawn only when there are items, so an empty list gives an empty Column.
 */
package app.favourite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feed.FeedItem
import app.ui.widgets.ColoredText

@Composable
fun SectionItems(modifier: Modifier = Modifier, items: List<FeedItem>, title: String? = null,
                 titleColor: Color = MaterialTheme.colors.onSurface,
                 itemsColor: Color = MaterialTheme.colors.onSurface) {
    // chunked(2) leaves a shorter last chunk on odd counts, e.g. five items give rows of 2, 2 and
    // 1.
    val rows = items.chunked(2)

    Column(modifier = modifier) {
        if (title != null && items.isNotEmpty()) ColoredText(Modifier.padding(bottom = 10.dp), title, titleColor)

        for (rowItems in rows) {
            ItemRow(rowItems, itemsColor)
        }
    }
}

@Composable
fun ItemEntry(modifier: Modifier = Modifier, item: FeedItem, color: Color = MaterialTheme.colors.onSurface) {
    when(item) {
        is FeedItem.NormalItem -> ButtonTile(modifier = modifier, item = item)
        is FeedItem.GridItem -> SwitchTile(modifier = modifier, item = item)
        is FeedItem.SmallItem -> CardTile(modifier = modifier, item = item)
        is FeedItem.ProgressingItem -> ProgressTile(modifier, item)
        is FeedItem.BigItem -> ToggleTile(modifier = modifier, item = item)
    }
}

@Composable
fun ItemRow(items: List<FeedItem>, color: Color = MaterialTheme.colors.onSurface) {
    // Only the first two entries are read; an empty list leaves both null and the Row stays empty.
    val itemLeft = items.getOrNull(0)
    val itemRight = items.getOrNull(1)

    Row(modifier = Modifier.fillMaxWidth()) {
        // Both halves get weight 1f and split the width equally, with the 10dp end and start
        // paddings leaving a 20dp gap.
        if (itemLeft != null && itemRight != null) {
            ItemEntry(modifier = Modifier
                .padding(end = 10.dp)
                .weight(1f), item = itemLeft, color = color)
            ItemEntry(modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f), item = itemRight, color = color)
        } else if (itemLeft != null && itemRight == null) {
            // A lone item still takes only the left half, and an ItemLabel for the same item fills
            // the right half.
            ItemEntry(modifier = Modifier
                .padding(end = 10.dp)
                .weight(1f), item = itemLeft,  color = color)
            ItemLabel(modifier = Modifier
                .padding(end = 10.dp)
                .weight(1f), itemTile = itemLeft)
        }
    }
}

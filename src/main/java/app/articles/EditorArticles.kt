package app.articles

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.favourite.SectionItems
import app.feed.FeedItem

/** An editor's items under a title, two to a row. */
@Composable
fun EditorArticles(
    isTablet: Boolean,
    horizontalPadding: Dp,
    items: List<FeedItem>,
    title: String,
    titleColor: Color,
    itemsColor: Color,
) = SectionItems(
    modifier = Modifier.padding(horizontal = horizontalPadding),
    items = items,
    title = title,
    titleColor = titleColor,
    itemsColor = itemsColor,
)

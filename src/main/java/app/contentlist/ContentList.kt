/*
 * Lays out HomeSection lists in a Column, drawing each section through SectionItems.
 */
package app.contentlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favourite.SectionItems
import app.home.model.HomeSection
import app.ui.widgets.LocalSpacing

/** The sectioned feed: each section's title over its tiles, in order. */
@Composable
fun ContentList(modifier: Modifier = Modifier, content: List<HomeSection>) {
    // The horizontal padding is applied once, on the Column, on top of the caller's modifier.
    Column(modifier = modifier.padding(horizontal = LocalSpacing.current.horizontalPadding)) {
        // The Column is not lazy, so every section is composed at once. Each one gets 20dp below
        // it, the last included, and an empty list leaves the column empty.
        content.forEach { section ->
            SectionItems(modifier = Modifier.padding(bottom = 20.dp), items = section.items, title = section.title)
        }
    }
}

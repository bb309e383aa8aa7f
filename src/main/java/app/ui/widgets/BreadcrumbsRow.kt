/*
 * Shows a lazily composed, horizontally scrolling row of breadcrumb labels. Each entry's name is
 * drawn in bold 10sp black text on a dark blue background with 10dp padding.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.Breadcrumb
import app.theme.ColorPalette

object BreadcrumbsRow {
    @Composable
    fun Breadcrumbs(
        modifier: Modifier = Modifier,
        breadcrumbsCategories: List<Breadcrumb>
    ) {
        LazyRow(modifier = modifier) {
            // Items are addressed by index into the list on each composition, so an empty list
            // yields an empty row.
            items(breadcrumbsCategories.size) {
                val item = breadcrumbsCategories[it]
                Text(
                    text = item.name, modifier = Modifier
                        .background(ColorPalette.darkBlue)
                        .padding(10.dp),
                    color = ColorPalette.black,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 10.sp)
                )
            }
        }
    }
}

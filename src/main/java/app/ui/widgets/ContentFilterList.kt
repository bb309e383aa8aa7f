/*
 * Renders each ContentListItem as a ColoredButton in a horizontally scrolling row; selection and
 * click handling come from the items themselves, so the caller updates the list to move the
 * selection.
 */
package app.ui.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contentfilter.ContentListItem
import app.theme.ColorPalette

/** The row of filter tabs; the selected one is drawn filled. */
@Composable
fun ContentFilterList(
    modifier: Modifier = Modifier,
    contentFilters: List<ContentListItem>,
    scrollState: ScrollState = rememberScrollState(),
) {
    // Scroll is applied before padding, so the horizontal padding belongs to the scrolled content
    // and moves with the buttons.
    Row(
        modifier = modifier.horizontalScroll(scrollState).padding(horizontal = LocalSpacing.current.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Selected: white text on dark blue; otherwise black text on white.
        contentFilters.forEach { filter ->
            ColoredButton(
                text = filter.name,
                textColor = if (filter.selected) ColorPalette.white else ColorPalette.black,
                backgroundColor = if (filter.selected) ColorPalette.darkBlue else ColorPalette.white,
                onClick = filter.onClick,
            )
        }
    }
}

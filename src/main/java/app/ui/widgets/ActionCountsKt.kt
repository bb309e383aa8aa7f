/*
 * Shows a like count and a comment count side by side, each as an icon paired with its number, in
 * one row that scrolls sideways once the counts are wider than the space they get.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.swipeto.R
import app.theme.ColorPalette

@SuppressLint("ResourceType")
@Composable
fun ActionCounts(
    modifier: Modifier = Modifier,
    likes: Int,
    comments: Int,
    scrollState: ScrollState = rememberScrollState(),
) {
    Row(
        modifier = modifier.horizontalScroll(scrollState), // <- горизонтальный скролл
        verticalAlignment = Alignment.Bottom
    ) {
        // The count is shown as its plain decimal string, so 1500 reads "1500", with no grouping
        // or abbreviation.
        IconText(
            icon = R.drawable.ic_thumb_up_unfilled,
            text = likes.toString(),
            color = ColorPalette.secondText
        )

        Spacer(modifier = Modifier.width(10.dp))

        IconText(
            icon = R.drawable.ic_comment,
            text = comments.toString(),
            color = ColorPalette.secondText
        )
    }
}

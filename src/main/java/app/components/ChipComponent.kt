/*
 * Draws a pill-shaped chip: a Surface with fully rounded corners, holding padded text that can be
 * clicked.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A rounded, clickable label chip (the account screen's tabs). */
@Composable
fun ChipComponent(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    border: BorderStroke? = null,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) means 50 percent, so both ends stay semicircles at any chip height.
    Surface(modifier = modifier, shape = RoundedCornerShape(50), color = backgroundColor, border = border) {
        // clickable comes before padding, so the clickable area takes in the padding and covers
        // the whole chip inside the border.
        Text(text = text, color = textColor, modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

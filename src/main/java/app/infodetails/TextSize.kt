/*
 * Picks a tab label size: 30 sp when selected, 35 sp otherwise.
 */
package app.infodetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun tabTextSize(selected: Boolean): TextUnit = if (selected) 30.sp else 35.sp

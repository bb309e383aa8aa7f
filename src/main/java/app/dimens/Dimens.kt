/*
 * contentWidth just calls app.screen.contentWidth.
 */
package app.dimens

import androidx.compose.runtime.Composable

@Composable fun contentWidth() = app.screen.contentWidth()

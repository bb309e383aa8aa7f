/*
 * Holds composable slots: loading shows logoButton; the filter button is an ActionItem with a
 * heart icon and an all-content label.
 */
package app.ui.filter

import androidx.compose.runtime.Composable
import app.ui.widgets.logoButton
import pl.swipeto.R

object FilterContent {

  val loadingContent: @Composable () -> Unit = {
      logoButton()
  }

  val filterButtonContent: @Composable () -> Unit = {
      ActionItem(
        R.drawable.ic_heart,
        R.string.content_filter_all,
        {  },
      )
  }
}

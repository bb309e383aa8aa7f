/*
 * Holds a reusable lazy-list item that draws only a 56 dp vertical spacer; the privacy policy list
 * appends it after its last paragraph.
 */
package app.ui.privacypolicy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LazyItemContents {

  val itemContent: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(56.dp))
  }
}

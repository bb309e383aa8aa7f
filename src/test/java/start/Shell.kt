package start

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

object Shell {
    fun awaitContent(compose: ComposeTestRule) {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Block", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}

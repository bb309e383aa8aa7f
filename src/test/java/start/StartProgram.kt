package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): the stand-in server, then TvpTeenApplication and MainActivity under
 * Robolectric, with `-Dlink=` as the launching intent's data; once the content has loaded the screen is
 * rendered to target/screen.png.
 */
@Config(instrumentedPackages = ["start"], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // A blank -Dlink counts as no link, so the activity then starts from an intent without
        // data.
        Shell.launch(System.getProperty("link")?.takeIf { it.isNotBlank() }).use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.awaitText(compose, "Block")
            // After the text shows, twenty rounds of idling with 100 ms sleeps give the screen
            // about two more seconds to settle.
            repeat(20) { Shell.idle(); Thread.sleep(100) }
            val file = File("target/screen.png").absoluteFile
            // The window is drawn straight to a bitmap: Robolectric's own screenshot needs Java 21.
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // The decor view must be laid out by now, since createBitmap throws on a zero
                // width or height.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("Screen: $file")
        }
    }
}

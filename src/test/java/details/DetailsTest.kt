/*
 * Calls the details services and repositories directly on the backend client, each built from its
 * API service and, where a web page is returned, from the shared DarkColorsStorage. The storage's
 * flag decides the dark_colors query parameter on webViewUrl, so a test that checks an exact value
 * sets the flag first or relies on the value a new storage starts with. JUnit creates a new
 * instance for each test, so each test starts from a newly created storage.
 */
package details

import android.app.Application
import app.audio2.AudioDetailsRepository
import app.darkcolors.DarkColorsStateKey
import app.darkcolors.DarkColorsStorage
import app.details.audio.AudioDetailsService
import app.details.audio.api.AudioDetailsApi
import app.news3.NewsDetailsApiService
import app.tokenizer.TokenizerApiService
import app.videodetails2.VideoDetailsApiService
import app.videodetails3.VideoDetailsService
import app.editor.details.BelmeRelModule
import core.Backend
import gallery.service.GalleryService
import gallery.service.api.GalleryApiService
import kotlinx.coroutines.runBlocking
import newsDetails.NewsDetailsRepositoryImpl
import newsdetails.NewsDetailsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.createStringStorage

/** Video, news and audio details with the dark-colours flag on their web page, and a gallery's images. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsTest {
    private val client = Backend.client()
    private val darkColors = DarkColorsStorage(DarkColorsStateKey, createStringStorage())

    @Test
    fun newsItemComesWithItsWebPageInTheCurrentColours() = runBlocking {
        val news = NewsDetailsRepositoryImpl(NewsDetailsService(NewsDetailsApiService(client), darkColors))
        // Setting the flag to false first gives the dark_colors=0 form expected in the URL below.
        darkColors.setDarkColorsEnabled(false)
        val details = news.getNewsDetails(1001)!!
        assertEquals("Planets news 1", details.title)
        assertEquals(1, details.likesCount)
        assertEquals("${Backend.baseUrl}/webview/news/1001?dark_colors=0", details.webViewUrl)

        darkColors.setDarkColorsEnabled(true)
        // The details are fetched again rather than reused, so the URL reflects the flag at the
        // time of the call.
        assertTrue(news.getNewsDetails(1001)!!.webViewUrl.endsWith("?dark_colors=1"))
    }

    @Test
    fun missingNewsItemFails() = runBlocking {
        val news = NewsDetailsService(NewsDetailsApiService(client), darkColors)
        try {
            news.getNewsDetails(1002) // an audio item, not news
            // fail throws AssertionError, which is not an Exception, so the catch below does not
            // swallow it; only a thrown Exception lets the test pass.
            fail("a missing news item was answered")
        } catch (expected: Exception) {
        }
    }

    @Test
    fun audioDetailsCarryDurationAndWebPage() = runBlocking {
        val audio = AudioDetailsRepository(AudioDetailsService(AudioDetailsApi(client), darkColors))
        val details = audio.getAudioDetails(1002)
        assertEquals("Football audio 1", details.title)
        assertEquals(62, details.duration)
        // No flag is set in this test, yet the URL is expected to end in dark_colors=1, so a newly
        // created storage is expected to read as enabled.
        assertEquals("${Backend.baseUrl}/webview/audio/1002?dark_colors=1", details.webViewUrl)
    }

    @Test
    fun videoDetailsComeWithTheStreamSourcesOfTheirTokenizer() = runBlocking {
        // TokenizerApiService takes no client, yet the stream URL checked below still starts with
        // Backend.baseUrl.
        val video = VideoDetailsService(VideoDetailsApiService(client), TokenizerApiService(), darkColors)
        val details = video.getVideoDetails(1000)
        assertEquals("Dance video 1", details.title)
        assertEquals(60, details.duration)
        assertEquals(listOf("${Backend.baseUrl}/media/1000.mp4"), details.videoData!!.videoFormats.map { it.url })
        assertEquals("Dance video 1", details.videoData!!.mediaDescription!!.title)
        // Only the prefix is checked, so this assertion holds for either value of the flag.
        assertTrue(details.webViewUrl.startsWith("${Backend.baseUrl}/webview/video/1000?dark_colors="))
    }

    @Test
    fun galleryListsItsImagesAndAnUnknownOneIsEmpty() = runBlocking {
        val gallery = GalleryService(GalleryApiService(client))
        val images = gallery.getGalleryOfId(400).images
        assertEquals(listOf(401, 402), images.map { it.id })
        assertEquals(listOf("/img/planet1.png", "/img/planet2.png"), images.map { it.url })
        // An unknown gallery id answers an empty image list rather than throwing.
        assertTrue(gallery.getGalleryOfId(499).images.isEmpty())
    }

    @Test
    fun editorPageShowsTheEditor() = runBlocking {
        // The editor lookup goes through BelmeRelModule.create rather than the client field and
        // runs after Backend.startCore.
        Backend.startCore()
        val editor = BelmeRelModule.create().getDetails(200)
        assertEquals(200, editor.id)
        assertEquals("Ala", editor.title)
    }
}

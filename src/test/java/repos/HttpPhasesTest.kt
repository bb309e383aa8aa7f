/*
 * Joins request pipelines by hand, a form mapper with the form call phase and an image-upload
 * factory with the upload phase, over a separate Ktor client using the OkHttp engine. It then
 * checks that each call reaches the backend. The upload carries the signed-in account's access
 * token in an Access-Token header, and the account fetch afterwards shows the upload was stored.
 */
package repos

import android.app.Application
import app.httpform.createFormHttpCallPhase
import app.request.FormRequestMapper
import app.request.FormRequestParams
import app.upload.createImageUploadPhase
import client.ClientWrapper
import core.Backend
import image.upload.ImageUploadRequestFactory
import image.upload.ImageUploadRequestParams
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pipeline.createPipeline

/** The form and image-upload call phases, joined into pipelines as their factories build them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpPhasesTest {
    /**
     * Starts the core and supplies signIn and the token store.
     */
    private val repos = Repos()
    /**
     * A client of its own rather than the one from Koin; the upload's token is added as a header
     * by hand.
     */
    private val client = ClientWrapper(HttpClient(OkHttp))

    @Test
    fun formAndImageCallsReachTheBackend() = runBlocking {
        val form = createPipeline(FormRequestMapper(Backend.baseUrl, emptyMap(), emptyMap()))
            .register(createFormHttpCallPhase(client))
            .process(FormRequestParams("/api/swipeto/contact/send", emptyMap(), mapOf("email" to "ala@example.com", "message" to "Hi")))
        // The contact endpoint answers with an empty data array.
        assertEquals("""{"data":[]}""", form.httpResponseResult.getOrThrow().bodyAsText())

        repos.signIn()
        val upload = createPipeline(ImageUploadRequestFactory.create(Backend.baseUrl, emptyMap(), mapOf("Access-Token" to repos.tokenStore.loadToken().accessToken)))
            .register(createImageUploadPhase(client))
            .process(ImageUploadRequestParams("/api/swipeto/account/upload-profile-image", emptyMap(), byteArrayOf(1, 2, 3)))
        assertEquals(200, upload.httpResponseResult.getOrThrow().status.value)
        // The account fetch shows the uploaded image is now attached.
        assertTrue(app.account.source.AccountSourceFactory.create().fetchAccount().profileImage != null)
    }
}

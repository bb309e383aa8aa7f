/*
 * Listens on an injected shared flow of deep links and opens each URL link as an ACTION_VIEW
 * intent started from the given context.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

class DeepLinkHandler @Inject constructor(private val deepLinkFlow: SharedFlow<DeepLink>) {

    suspend fun handleDeepLinks(context: Context) {
        // Collecting a SharedFlow never completes normally, so this call suspends until the
        // calling coroutine is cancelled.
        deepLinkFlow.collect { deepLink ->
            when (deepLink) {
                is DeepLink.Url -> {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(deepLink.url)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}

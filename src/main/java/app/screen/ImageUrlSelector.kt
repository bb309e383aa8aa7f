/*
 * Asks the caller's lookup for the IMAGE_16_X_9 reference on tablets and IMAGE_16_X_12 otherwise,
 * returning its nullable URL.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.feed.FeedItemRef

object ImageUrlSelector {
    @Composable
    fun imageUrlFor(imageUrl: (FeedItemRef) -> String?): String? {
        val isTablet = AspectRatios.isTablet()
        val imageUrl =
            if (isTablet) imageUrl.invoke(FeedItemRef.IMAGE_16_X_9)
            else imageUrl.invoke(FeedItemRef.IMAGE_16_X_12)

        return imageUrl
    }
}

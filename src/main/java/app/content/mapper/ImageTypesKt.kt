/*
 * Gets an image URL from an ImageSet for a feed-side aspect ratio by converting the FeedItemRef to
 * the matching ImageSet.ImageType and passing both to ImageUrlResolver.
 */
package app.content.mapper

import app.content2.ImageSet
import app.feed.FeedItemRef
import app.images.ImageUrlResolver

fun ImageSet.getImageUrl(imageType: FeedItemRef) = ImageUrlResolver.resolve(
    this,
    imageType.toContentImageType()
)

fun FeedItemRef.toContentImageType() = when(this){
    FeedItemRef.IMAGE_16_X_9 -> ImageSet.ImageType.IMAGE_16_X_9
    FeedItemRef.IMAGE_16_X_7 -> ImageSet.ImageType.IMAGE_16_X_7
    FeedItemRef.IMAGE_16_X_12 -> ImageSet.ImageType.IMAGE_16_X_12
    FeedItemRef.IMAGE_9_X_16 -> ImageSet.ImageType.IMAGE_9_X_16
}

/*
 * Builds VideoData for playback from the API video material. It maps each format to a VideoSource
 * and makes a header from the title, the live flag and the given URLs. The toListing function
 * calls the two private helpers below it.
 */
package mapper2

import api.model2.VideoMaterialDataApiModel
import api.model2.VideoSourceApiModel
import app.content2.MediaDescription
import app.content2.VideoData
import app.content2.VideoSource

internal fun VideoMaterialDataApiModel.toListing(
    vastUrl: String?,
    promoUrl: String?,
    placeholderUrl: String?,
): VideoData {
    // The arguments are given by position, so their order must match the VideoData constructor.
    // The fourth and sixth are always null here. Formats keep their API order.
    return VideoData(
        formats.map { format -> format.toListingItem() },
        duration,
        vastUrl,
        null,
        toHeader(promoUrl, placeholderUrl),
        null,
        timeShift,
    )
}

private fun VideoMaterialDataApiModel.toHeader(
    promoUrl: String?,
    placeholderUrl: String?,
): MediaDescription {
    // The promo URL is put into the subtitle field and the placeholder URL is used as the header
    // image.
    return MediaDescription(
        title = title,
        subtitle = promoUrl,
        imageUrl = placeholderUrl,
        isLive = live,
    )
}

private fun VideoSourceApiModel.toListingItem(): VideoSource {
    return VideoSource(
        mimeType = mimeType,
        totalBitrate = totalBitrate,
        url = url,
    )
}

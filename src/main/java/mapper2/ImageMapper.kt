/*
 * Builds Image2 values from API image models. The width and height are put into the URL template,
 * using default values when a size is missing, and the aspect ratio is worked out from the same
 * numbers. The resize variant only changes the size before it runs the same mapping.
 */
package mapper2

import api.model.ImageApiModel
import app.content2.Image2
import app.gallery.model.GalleryImageApiModel

internal fun ImageApiModel.toImage(): Image2 {
    // Example: width 800 and height null turn "{width}" into "800" and "{height}" into "300". The
    // aspect ratio is then -1, because the ratio uses only the real sizes, not the defaults.
    return Image2(
        url = url.replace("{width}", widthText(width)).replace("{height}", heightText(height)),
        contentDescription = description,
        aspectRatio = aspectRatio(width to height),
    )
}

/**
 * The URL comes from the model's template, so the new width and height end up both in the URL and
 * in the ratio.
 */
internal fun ImageApiModel.toResizedImage(width: Int, height: Int): Image2 {
    return this.copy(width = width, height = height).toImage()
}

/**
 * Does the same as toImage for gallery images and also keeps the gallery image id.
 */
internal fun GalleryImageApiModel.toPromoImage(): Image2 {
    return Image2(
        url = url.replace("{width}", widthText(width)).replace("{height}", heightText(height)),
        contentDescription = description,
        aspectRatio = aspectRatio(width to height),
        id = id,
    )
}

/**
 * Gives width divided by height, for example 1600/900 ≈ 1.78. When either size is null it gives
 * -1. A height of 0 follows float division rules and is not caught here.
 */
private fun aspectRatio(size: Pair<Int?, Int?>): Float {
    val (width, height) = size
    return if (width != null && height != null) width.toFloat() / height else -1f
}

private fun widthText(width: Int?): String {
    return width?.toString() ?: DEFAULT_IMAGE_WIDTH
}

private fun heightText(height: Int?): String {
    return height?.toString() ?: DEFAULT_IMAGE_HEIGHT
}

/**
 * These defaults are used only in the URL text, never in the aspect ratio.
 */
private const val DEFAULT_IMAGE_WIDTH = "400"

private const val DEFAULT_IMAGE_HEIGHT = "300"

package gallery.model

import app.content2.Image2

/**
 * The images of one gallery, in the order the API lists them.
 */
data class GalleryDetailed(val images: List<Image2>)

package mapper2

import api.model2.ApiEndpoints
import app.content2.ImageSet

/**
 * Each load call may return null, which leaves that image slot empty.
 */
internal fun ApiEndpoints.toImageSet(): ImageSet {
    return ImageSet(
        first = this.loadFirst()?.toImage(),
        second = this.loadThird()?.toImage(),
        third = this.loadSecond()?.toImage(),
        fourth = this.loadFourth()?.toImage(),
    )
}

/*
 * Maps the four image slots of ApiEndpoints to an ImageSet. Any slot with no image stays null.
 */
package mapper2

import api.model2.ApiEndpoints
import app.content2.ImageSet

internal fun ApiEndpoints.toImageSet(): ImageSet {
    // The slots are not taken in order: loadSecond fills 16x12 and loadThird fills 16x7.
    return ImageSet(
        image16x9 = this.loadFirst()?.toImage(),
        image16x7 = this.loadThird()?.toImage(),
        image16x12 = this.loadSecond()?.toImage(),
        image9x16 = this.loadFourth()?.toImage(),
    )
}

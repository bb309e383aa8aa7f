/*
 * Maps a category API model to a Category and takes the logo URL from its optional imageLogo.
 */
package mapper2

import api.model2.CategoryApiModel
import app.content2.Category

internal fun CategoryApiModel.toDomainItem(): Category {
    return Category(
        id = id,
        type = type,
        title = title,
        url = url,
        logoUrl = imageLogo?.url,
    )
}

/*
 * Converts a BelmeRelApiModel into a BelmeRel, replacing missing nested data with empty or zero
 * defaults.
 */
package app.news.mapping

import app.content2.SocialMedia
import app.editor2.BelmeRel
import mapper2.toDomainItem
import mapper2.toImage
import mapper2.toSourceModel
import dordedor.BelmeRelApiModel

object NewsDetailsMapper {

    /**
     * A null url becomes an empty string, and a null socialMedia becomes four empty strings. Null
     * categories give an empty list, and a null statistics gives all four counts 0.
     */
    fun BelmeRelApiModel.mapDetails() = BelmeRel(
        id = this.id,
        title = this.title,
        image = this.image?.toImage(),
        url = this.url ?: "",
        socialMedia = this.socialMedia?.toSourceModel() ?: SocialMedia("", "", "", ""),
        categories = this.categories?.map { it.toDomainItem() } ?: emptyList(),
        articlesCount = this.statistics?.articlesCount ?: 0,
        observersCount = this.statistics?.observersCount ?: 0,
        articlesLikesCount = this.statistics?.articlesLikesCount ?: 0,
        articlesCommentsCount = this.statistics?.articlesCommentsCount ?: 0,
        description = this.description
    )
}

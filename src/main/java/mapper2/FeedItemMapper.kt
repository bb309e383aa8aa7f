/*
 * Maps editor and social-media API models to domain models. Every missing nested part is replaced
 * by a fixed default, so the Editor it builds never holds a null social media, category list or
 * count.
 */
package mapper2

import api.model.EditorApiModel
import api.model.SocialMediaApiModel
import app.content.Editor
import app.content2.SocialMedia

/**
 * Missing social media becomes a SocialMedia with all four links null, missing categories become
 * an empty list, and each missing statistic becomes 0.
 */
internal fun EditorApiModel.toFeedItem(): Editor {
    return Editor(
        id = id,
        title = title,
        image = image?.toImage(),
        url = url.orEmpty(),
        socialMedia = socialMedia?.toSourceModel() ?: SocialMedia(null, null, null, null),
        categories = categories?.map { category -> category.toDomainItem() } ?: emptyList(),
        articlesCount = statistics?.articlesCount ?: 0,
        observersCount = statistics?.observersCount ?: 0,
        articlesLikesCount = statistics?.articlesLikesCount ?: 0,
        articlesCommentsCount = statistics?.articlesCommentsCount ?: 0,
    )
}

/**
 * Copies the four links as they are, so any of them can still be null.
 */
internal fun SocialMediaApiModel.toSourceModel(): SocialMedia {
    return SocialMedia(
        youtube = youtube,
        facebook = facebook,
        twitter = twitter,
        instagram = instagram,
    )
}

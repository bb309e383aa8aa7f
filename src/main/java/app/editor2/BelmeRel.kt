/*
 * Immutable record of a BelmeRel entry: id, title, optional image and description, URL, social
 * media, categories, and article, observer, like and comment counts.
 */
package app.editor2

import app.content2.Category
import app.content2.Image2
import app.content2.SocialMedia

data class BelmeRel(
    val id: Int,
    val title: String,
    val image: Image2?,
    val url: String,
    val socialMedia: SocialMedia,
    val categories: List<Category>,
    val articlesCount: Int,
    val observersCount: Int,
    val articlesLikesCount: Int,
    val articlesCommentsCount: Int,
    val description: String?
)

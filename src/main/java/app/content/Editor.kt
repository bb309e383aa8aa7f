/*
 * Editor profile data: identity, optional image, url, social media, categories, and totals for
 * articles, observers, article likes and article comments.
 */
package app.content

import app.content2.Category
import app.content2.Image2
import app.content2.SocialMedia

data class Editor(
    val id: Int,
    val title: String,
    val image: Image2?,
    val url: String,
    val socialMedia: SocialMedia,
    val categories: List<Category>,
    val articlesCount: Int,
    val observersCount: Int,
    val articlesLikesCount: Int,
    val articlesCommentsCount: Int
)

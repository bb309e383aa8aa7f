/*
 * Holds the state of an article screen in one immutable data class, whose defaults describe an
 * empty article that has not loaded yet. It extends ContentState and overrides its id, editor and
 * like fields, so code written against ContentState can read them. Any change means building a new
 * instance, for example with copy.
 */
package article.ui

import androidx.compose.runtime.Immutable
import app.analytics4.ContentState
import app.content.Editor
import app.errorstate.ErrorState
import app.feed.Breadcrumb
import app.feed.FeedItem
import app.home.model.HomeSection
import e7.Option as ArticleOption
import e7.OptionItem

@Immutable
data class ArticleUiState(
    val hasMoreItems: Boolean = true,
    val breadcrumbs: List<Breadcrumb> = emptyList<Breadcrumb>(),
    val title: String = "",
    val subtitle: String = "",
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val articleUrl: String = "",
    val options: List<OptionItem> = emptyList(),
    val playbackSpeed: Float = 1f,
    val playbackQuality: String? = null,
    val option: ArticleOption = ArticleOption.Default,
    val duration: Int? = null,
    val share: Boolean = false,
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false,
    val promotedItems: List<FeedItem.SmallItem> = emptyList(),
    val shareUrl: String = "",
    override val editorId: Int? = null,
    override val isEditorObserved: Boolean = false,
    override val isLiked: Boolean = false,
    override val id: Int? = null,
    val isFavourite: Boolean = false,
    val recommendedItems: List<HomeSection.ThemedSection.NormalSection> = emptyList(),
    override val editor: Editor? = null,
    val modifyDateRaw: Long? = null,
) : ContentState()

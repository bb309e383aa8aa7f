package article.ui

import androidx.compose.runtime.Immutable
import app.analytics4.ContentState
import app.content.Editor
import app.errorstate.ErrorState
import app.feed.Breadcrumb
import app.feed.FeedItem
import app.home.model.HomeSection
import options.ArticleOption
import options.OptionItem

@Immutable
data class ArticleUiState(
    override val hasMoreItems: Boolean = true,
    val breadcrumbs: List<Breadcrumb> = emptyList<Breadcrumb>(),
    val title: String = "",
    val subtitle: String = "",
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val articleUrl: String = "",
    val options: List<OptionItem> = emptyList(),
    val playbackSpeed: Float = 1f,
    val playbackQuality: String? = null,
    val option: ArticleOption = ArticleOption.Text,
    val duration: Int? = null,
    override val share: Boolean = false,
    override val uiError: ErrorState? = null,
    override val isLoading: Boolean = false,
    override val promotedItems: List<FeedItem.SmallItem> = emptyList(),
    override val shareUrl: String = "",
    override val editorId: Int? = null,
    override val isEditorObserved: Boolean = false,
    override val isLiked: Boolean = false,
    override val id: Int? = null,
    override val isFavourite: Boolean = false,
    override val recommendedItems: List<HomeSection.Section.NormalSection> = emptyList(),
    override val editor: Editor? = null,
    override val modifyDateRaw: Long? = null,
) : ContentState()

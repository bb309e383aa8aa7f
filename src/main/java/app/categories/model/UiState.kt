/*
 * Immutable screen state with loading, error, a feed page with a more-items flag, optional
 * AlviVexDetails and four social URLs. Every field has a default, so UiState() gives a starting
 * state.
 */
package app.categories.model

import app.errorstate.ErrorState
import app.feed.FeedItem

data class UiState(
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false,
    val items: List<FeedItem> = emptyList(),
    val hasMoreItems: Boolean = false,
    val belmeRel: AlviVexDetails? = null,
    val youtubeUrl: String = "",
    val facebookUrl: String = "",
    val instagramUrl: String = "",
    val twitterUrl: String = ""
)

/*
 * Converts content blocks into HomeSection UI models by choosing a mapper per block subtype. The
 * item-click, add-to-favourites and breadcrumb callbacks are passed unchanged to every mapper. The
 * list variant applies the single-block conversion element by element. Because the when is used as
 * an expression with no else branch, it must cover every ContentBlock subtype, so adding a new
 * subtype will not compile until it gets a branch here.
 */
package app.browse.mapping

import app.content.ContentBlock
import app.content.ContentItem
import app.content.ColumnBlock
import app.content.CarouselBlock
import app.content.HeadlineBlock
import app.content.ListBlockBase.DraftSection
import app.content.ListBlockBase.Section
import app.content.SliderBlock
import app.content.TitledListBlock
import app.content.mapper.mapCategory
import app.content.mapper.mapCategoryGroup
import app.content.mapper.mapCategoryWithTitle
import app.content.mapper.mapGroup
import app.content.mapper.mapSection
import app.content.mapper.toSection
import app.content.mapper.toSectionWithItems
import app.feed.FeedItem
import app.home.model.HomeSection

/**
 * onAddToFavourites receives the tapped FeedItem plus a callback that the favourites logic calls
 * back with a Boolean, such as the new favoured state.
 */
public fun ContentBlock.toUiModel(onItem: (ContentItem) -> Unit, onAddToFavourites: (FeedItem, onResult: (Boolean) -> Unit) -> Unit, onBreadcrumb: (Int) -> Unit): HomeSection =
    when (this) {
        is SliderBlock -> toSection(onItem, onAddToFavourites, onBreadcrumb)
        is HeadlineBlock -> mapCategoryGroup(onItem, onAddToFavourites, onBreadcrumb)
        is TitledListBlock -> mapSection(onItem, onAddToFavourites, onBreadcrumb)
        is CarouselBlock -> mapGroup(onItem, onAddToFavourites, onBreadcrumb)
        is ColumnBlock -> toSectionWithItems(onItem, onAddToFavourites, onBreadcrumb)
        is Section -> mapCategoryWithTitle(onItem, onAddToFavourites, onBreadcrumb)
        is DraftSection -> mapCategory(onItem, onAddToFavourites, onBreadcrumb)
    }

public fun List<ContentBlock>.toUiModels(onItem: (ContentItem) -> Unit, onAddToFavourites: (FeedItem, onResult: (Boolean) -> Unit) -> Unit, onBreadcrumb: (Int) -> Unit): List<HomeSection> =
    map { it.toUiModel(onItem, onAddToFavourites, onBreadcrumb) }

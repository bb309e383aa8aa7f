/*
 * Builds paged home sections for a screen filtered by the current tab. Each fetch reads
 * contentType and routes to one of several sources: plain block tiles, a per-media PagedDataSource
 * for audio, video or news, a category item source, or the recommendation use case. startPage is
 * passed as the category id to every source that takes one and chooses between general and
 * category-specific blocks. The item, favourites and breadcrumb callbacks go to every mapper, so
 * built sections can report user actions.
 */
package app.pagination

import app.audio4.AudioUseCase
import app.blocks2.BlocksUseCase
import app.browse.mapping.toUiModel
import app.category6.CategoryItemsUseCase
import app.content.ContentItem
import app.content.mapper.mapCategoryWithTitle
import app.content2.FeedFilter
import app.feed.FeedItem
import app.home.model.HomeSection
import app.items.mapping.ListMapper
import app.news.usecase.getBlockTile
import app.news.usecase.getBlockTileByCategoryId
import app.usecase.block.getBlockTiles
import app.video2.VideoUseCase
import news2.NewsUseCase
import recommendation.RecommendationUseCase
import usecase.getBlockTile
import usecase.getBlockTileByCategoryId
import video.usecase.getBlockTile
import video.usecase.getBlockTileByCategoryId

class FilteredBlocksPagingHelper(
    private val blocksUseCase: BlocksUseCase,
    categoryAllItemsUseCase: CategoryItemsUseCase,
    audioUseCase: AudioUseCase,
    videoUseCase: VideoUseCase,
    newsUseCase: NewsUseCase,
    private val recommendationUseCase: RecommendationUseCase,
    private val onItem: (ContentItem) -> Unit,
    private val onBreadcrumb: (Int?) -> Unit,
    private val onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    private val startPage: Int? = null,
) {

    /**
     * Uses the category-specific tile when startPage is set, else the general tile, and each page
     * yields a one-element list; the video and news sources below follow the same rule.
     */
    private val audioPagedDataSource: PagedDataSource<HomeSection, AudioUseCase> =
        PagedDataSource(audioUseCase) {
            val blockTile = startPage?.let { categoryId ->
                getBlockTileByCategoryId(it, categoryId, onItem, onAddToFavourites, onBreadcrumb)
            } ?: getBlockTile(it, onItem, onAddToFavourites, onBreadcrumb)
            listOf(blockTile)
        }

    private val videoPagedDataSource: PagedDataSource<HomeSection, VideoUseCase> =
        PagedDataSource(videoUseCase) {
            val blockTile = startPage?.let { categoryId ->
                getBlockTileByCategoryId(it, categoryId, onItem, onAddToFavourites, onBreadcrumb)
            } ?: getBlockTile(it, onItem, onAddToFavourites, onBreadcrumb)
            listOf(blockTile)
        }

    private val newsPagedDataSource: PagedDataSource<HomeSection, NewsUseCase> =
        PagedDataSource(newsUseCase) {
            val blockTile = startPage?.let { categoryId ->
                it.getBlockTileByCategoryId(categoryId, onItem, onAddToFavourites, onBreadcrumb)
            } ?: it.getBlockTile(onItem, onAddToFavourites, onBreadcrumb)
            listOf(blockTile)
        }

    private val categoryAllItemsDataSource: PagedDataSource<ContentItem, CategoryItemsUseCase> =
        PagedDataSource(categoryAllItemsUseCase) {
            // Yields an empty list when startPage is null, but fetchBlocks only reaches this
            // source with startPage set.
            startPage?.let { categoryId ->
                it.getCategoryItems(categoryId)
            } ?: emptyList()
        }

    /**
     * Read at the start of each fetch, so changing it switches the source used by the next initial
     * or refresh call.
     */
    var contentType: FeedFilter = FeedFilter.AllTab

    /**
     * reload picks load() on the chosen data source, otherwise getResults(); the AllTab path
     * without startPage and the recommendation tabs ignore it.
     */
    private suspend fun fetchBlocks(reload: Boolean = false): PagingResult<HomeSection> {
        return when (val filter = contentType) {
            is FeedFilter.AllTab -> {
                // Without a category, all block tiles come back at once, so the result is always
                // Last.
                if (startPage == null) {
                    PagingResult.Last(loadBlockItems())
                } else {
                    getBlockWithAllCategoryItems(reload)
                }
            }
            FeedFilter.VideoTab -> {
                if (reload) {
                    videoPagedDataSource.load()
                } else {
                    videoPagedDataSource.getResults()
                }
            }
            FeedFilter.NewsTab -> {
                if (reload) {
                    newsPagedDataSource.load()
                } else {
                    newsPagedDataSource.getResults()
                }
            }
            FeedFilter.AudioTab -> {
                if (reload) {
                    audioPagedDataSource.load()
                } else {
                    audioPagedDataSource.getResults()
                }
            }
            FeedFilter.PopularTab,
            FeedFilter.FeedTab,
            FeedFilter.LikeTab,
            -> {
                // Recommendation tabs deliver a single block in one page
                val recommendationType = ContentFilterMapper.mapContentFilter(filter)
                val block = recommendationUseCase.getRecommendedItems(recommendationType, startPage)
                PagingResult.Last(listOf(block.mapCategoryWithTitle(onItem, onAddToFavourites, onBreadcrumb)))
            }
        }
    }

    /**
     * Turns one page of category items into one grouped section, so each page always yields a
     * single HomeSection.
     */
    private suspend fun getBlockWithAllCategoryItems(reload: Boolean = false): PagingResult<HomeSection> {
        var result = if (reload) {
            categoryAllItemsDataSource.load()
        } else {
            categoryAllItemsDataSource.getResults()
        }

        val blockTile = with(ListMapper) { result.content.toGroup() }.toUiModel(
            onItem,
            onAddToFavourites,
            onBreadcrumb,
        )

        // Keeps the source's Next or Last marker so callers still know whether another page
        // follows.
        return if (result is PagingResult.Next) PagingResult.Next(listOf(blockTile)) else PagingResult.Last(listOf(blockTile))
    }

    /**
     * First load, using getResults() on the paged sources.
     */
    suspend fun fetchBlocksInitial(): PagingResult<HomeSection> = fetchBlocks()

    /**
     * Forces load() on the paged sources instead of getResults().
     */
    suspend fun refreshBlocks(): PagingResult<HomeSection> = fetchBlocks(true)

    /**
     * Also serves the AllTab case when startPage is null.
     */
    suspend fun loadBlockItems(): List<HomeSection> {
        return blocksUseCase.getBlockTiles(onItem, onAddToFavourites, onBreadcrumb)
    }
}

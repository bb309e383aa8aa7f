/*
 * Fetches paged feed content and then marks each item's favourite state against the favourite ids
 * held by the repository. Two entry points work on home sections through a paging helper, and two
 * work on generic Favourable results through a paged data source. Every entry point fetches first
 * and reads the favourite ids only afterwards. Each one returns the same Last or Next kind of
 * result that it received.
 */
package app.tiles

import app.favourites3.FavouritesRepository
import app.feed.Favourable
import app.feed.FeedItem
import app.home.model.HomeSection
import app.pagination.FilteredBlocksPagingHelper
import app.pagination.PagedDataSource
import app.pagination.PagingResult
import app.pagination2.PagedDataUseCase

/**
 * Initial-page path: fetchBlocksInitial, then the current favourite ids, then withFavouriteFlags
 * over every section.
 */
suspend fun getBlocksSyncedWithFavourites(
        helper: FilteredBlocksPagingHelper,
        favouritesRepository: FavouritesRepository
): PagingResult<HomeSection> {
    val blocks = helper.fetchBlocksInitial()
    // The ids are read after the blocks arrive, so the flags use the favourites as they stand once
    // the fetch has finished.
    val currentFavourites = favouritesRepository.getFavouriteIds()
    return blocks.withFavouriteFlags(currentFavourites)
}

/**
 * Same flow as the initial fetch, but the page comes from refreshBlocks.
 */
suspend fun getFirstBlocksSyncedWithFavourites(
        helper: FilteredBlocksPagingHelper,
        favouritesRepository: FavouritesRepository
): PagingResult<HomeSection> {
    val blocks = helper.refreshBlocks()
    val currentFavourites = favouritesRepository.getFavouriteIds()
    return blocks.withFavouriteFlags(currentFavourites)
}

suspend fun <T : Favourable<FeedItem>, U : PagedDataUseCase> getFirstResultsSyncedWithFavourites(
        dataSource: PagedDataSource<T, U>,
        favouritesRepository: FavouritesRepository
): PagingResult<T> {
    // Both branches rebuild the result with the same Last or Next wrapper. Only the content
    // changes, so callers still see which kind of page they got.
    return dataSource.load().let {
        when (it) {
            is PagingResult.Last -> {
                val currentFavourites = favouritesRepository.getFavouriteIds()
                PagingResult.Last(it.content.updateFavourites(currentFavourites))
            }
            is PagingResult.Next -> {
                val currentFavourites = favouritesRepository.getFavouriteIds()
                PagingResult.Next(it.content.updateFavourites(currentFavourites))
            }
        }
    }
}

suspend fun <T : Favourable<FeedItem>, U : PagedDataUseCase> getResultsSyncedWithFavourites(
        dataSource: PagedDataSource<T, U>,
        favouritesRepository: FavouritesRepository
): PagingResult<T> {
    // Mirrors the load-based variant, but takes the page from getResults instead of load.
    return dataSource.getResults().let {
        when (it) {
            is PagingResult.Last -> {
                val currentFavourites = favouritesRepository.getFavouriteIds()
                PagingResult.Last(it.content.updateFavourites(currentFavourites))
            }
            is PagingResult.Next -> {
                val currentFavourites = favouritesRepository.getFavouriteIds()
                PagingResult.Next(it.content.updateFavourites(currentFavourites))
            }
        }
    }
}

/**
 * Because this when is an expression with no else, a new HomeSection subtype will not compile
 * until it gets a branch here. Each branch copies the section and replaces only its items.
 */
fun withFavouriteFlag(section: HomeSection, favouriteItemIds: Set<Int>): HomeSection =
        when (section) {
            is HomeSection.BigOne ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.ThemedSection.NormalSection ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.ThemedSection.SmallSection ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.Driver ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.Grid ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.OnePlusTwo ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
            is HomeSection.SmallThree ->
                    section.copy(items = section.items.updateFavourites(favouriteItemIds))
        }

/**
 * Runs every section of the page through withFavouriteFlag and keeps the other fields through
 * copy. Empty content gives an empty page of the same kind.
 */
fun PagingResult<HomeSection>.withFavouriteFlags(
        favouriteItemIds: Set<Int>
): PagingResult<HomeSection> =
        when (this) {
            is PagingResult.Last -> {
                copy(
                        content = content.map { withFavouriteFlag(it, favouriteItemIds) }
                )
            }
            is PagingResult.Next -> {
                copy(
                        content = content.map { withFavouriteFlag(it, favouriteItemIds) }
                )
            }
        }

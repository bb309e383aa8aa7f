package content

import android.app.Application
import app.audio4.AudioUseCaseFactory.createAudioUseCase
import app.category2.Category
import app.category2.FeedType
import app.content.Audio
import app.content.ContentItem
import app.content.ListBlockBase
import app.content2.FeedFilter
import app.errors.FailureException
import app.feed.ItemType
import app.home.model.HomeSection
import app.pagination.FilteredBlocksPagingHelper
import app.pagination.PagingResult
import app.video2.VideoUseCaseFactory.createVideoUseCase
import core.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recommendation.RecommendationUseCase
import app.blocks2.BlocksUseCaseProvider
import app.category5.CategoryApiFactory
import app.category6.CategoryAllItemsFactory
import news2.NewsUseCaseFactory.create as createNewsUseCase

/** The feed's pages (home blocks, a category's items, the type tabs) and the categories, as the factories join them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlocksAndCategoryItemsTest {
    /**
     * Items passed to the click callback land here.
     */
    private val opened = mutableListOf<ContentItem>()

    @Before
    fun core() = Backend.startCore()

    /**
     * Only categoryId and the tab vary; recommendations are never requested.
     */
    private fun feed(categoryId: Int? = null, tab: FeedFilter = FeedFilter.AllTab) = FilteredBlocksPagingHelper(
        BlocksUseCaseProvider.create(), CategoryAllItemsFactory.createUseCase(), createAudioUseCase(), createVideoUseCase(), createNewsUseCase(),
        NoRecommendations, { opened += it }, {}, { _, _ -> }, categoryId,
    ).apply { contentType = tab }

    /**
     * Fails unless the page holds exactly one section.
     */
    private val PagingResult<HomeSection>.ids get() = content.single().items.map { it.id }

    @Test
    fun homeIsTheBlocksAsSectionsOfTheirKindInOnePage() = runBlocking {
        val page = feed().refreshBlocks()

        assertTrue(page is PagingResult.Last)
        // blocks of a kind the app does not know (the latest block, the block of blocks) are left out
        assertEquals(
            listOf(HomeSection.OnePlusTwo::class, HomeSection.Driver::class, HomeSection.Grid::class, HomeSection.SmallThree::class),
            page.content.map { it::class }
        )
        val first = page.content.first()
        assertEquals("Block 0", first.title)
        // Every fourth item from 1000.
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016, 1020), first.items.map { it.id })
        assertEquals(listOf(ItemType.VIDEO, ItemType.NEWS, ItemType.AUDIO), first.items.take(3).map { it.itemType })

        // The third item is the audio (index 2).
        first.items[2].onClick()
        assertEquals("/media/audio/1008.mp3", (opened.single() as Audio).audioUrl)
    }

    @Test
    fun categoryPagesThroughItsOnePlusTwoAndLatestBlock() = runBlocking {
        val feed = feed(categoryId = 100)

        // the first page is the 1+2 block's items, then the first page of the latest block: the category's items, newest first
        val first = feed.refreshBlocks()
        // The six 1+2 items come first, then five latest items stepping down by 3. 1012 appears in
        // both.
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016, 1020, 1021, 1018, 1015, 1012, 1009), first.ids)
        // the total is the latest block's (8), which the 1+2 block's items count towards: no next page is offered
        assertTrue(first is PagingResult.Last)
        // The next call gives the remaining three of the latest block's 8 (5 + 3).
        assertEquals(listOf(1006, 1003, 1000), feed.fetchBlocksInitial().ids)

        // refreshing starts over from the first page
        assertEquals(first.ids, feed.refreshBlocks().ids)
        // another category's page holds its own blocks
        assertEquals(listOf(1001, 1004, 1007, 1022, 1019, 1016, 1013, 1010), feed(categoryId = 101).refreshBlocks().ids)
    }

    @Test
    fun categoryWithoutTheOnePlusTwoBlockHasAnEmptyLastPage() = runBlocking {
        // Category 999 has no 1+2 block.
        val page = feed(categoryId = 999).refreshBlocks()
        assertTrue(page is PagingResult.Last)
        assertTrue(page.ids.isEmpty())
    }

    @Test
    fun typeTabsPageThroughTheirListsNarrowedToTheCategory() = runBlocking {
        val videos = feed(tab = FeedFilter.VideoTab)
        val first = videos.refreshBlocks()
        // The first page of 5 videos offers a next page; the second page of 3 is the last.
        assertTrue(first is PagingResult.Next)
        assertEquals(listOf(1000, 1003, 1006, 1009, 1012), first.ids)
        val last = videos.fetchBlocksInitial()
        assertTrue(last is PagingResult.Last)
        assertEquals(listOf(1015, 1018, 1021), last.ids)

        // Category 100 has no news items.
        assertTrue(feed(categoryId = 100, tab = FeedFilter.NewsTab).refreshBlocks().ids.isEmpty())
        assertEquals(listOf(1001, 1004, 1007, 1010, 1013), feed(categoryId = 101, tab = FeedFilter.NewsTab).refreshBlocks().ids)
        assertEquals(listOf(1002, 1005, 1008, 1011, 1014), feed(categoryId = 102, tab = FeedFilter.AudioTab).refreshBlocks().ids)
    }

    @Test
    fun categoriesAndOneCategoryByItsId() = runBlocking {
        val api = CategoryApiFactory.create()
        assertEquals(listOf("Music", "Science", "Sport"), api.getCategories().map { it.title })
        assertEquals("Science", api.getCategory(101)?.title)
        // an unknown id is no null category but a failure
        assertTrue(runCatching { api.getCategory(999) }.exceptionOrNull() is FailureException)
    }

    /** The recommendation tabs are not under test here. */
    private object NoRecommendations : RecommendationUseCase {
        override suspend fun getRecommendedItems(feedType: FeedType, categoryId: Int?, count: Int?): ListBlockBase.Section = error("not used")
        override suspend fun getRecommendedBlock(feedType: FeedType, category: Category, count: Int?): ListBlockBase.Section = error("not used")
    }
}

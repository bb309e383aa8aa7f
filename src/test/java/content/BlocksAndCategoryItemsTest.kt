package content

import android.app.Application
import api.ApiClientService
import app.common.koin.CommonKoinHolder
import app.content.Audio
import app.errors.FailureException
import app.content.ContentItem
import app.feed.ItemType
import app.home.model.HomeSection
import app.pagination.PagedDataSource
import app.pagination.PagingResult
import app.usecase.block.getBlockTiles
import core.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.blocks2.create as createBlocksUseCase
import app.category5.create as createCategoryApi
import app.category6.createUseCase as createCategoryItemsUseCase

/** The home blocks, a category's items page by page, and the categories, as the factories join them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlocksAndCategoryItemsTest {

    @Before
    fun koin() {
        // what KoinInitializer does for the factories' client lookup
        val client = Backend.client()
        CommonKoinHolder.koinApplication = koinApplication { modules(module { single<ApiClientService> { client } }) }
    }

    @Test
    fun homeBlocksBecomeSectionsOfTheirKindInListOrder() = runBlocking {
        val opened = mutableListOf<ContentItem>()
        val sections = createBlocksUseCase().getBlockTiles({ opened += it }, { _, _ -> }, {})

        // blocks of a kind the app does not know (the latest block, the block of blocks) are left out
        assertEquals(
            listOf(HomeSection.OnePlusTwo::class, HomeSection.Driver::class, HomeSection.Grid::class, HomeSection.SmallThree::class),
            sections.map { it::class }
        )
        val first = sections.first()
        assertEquals("Block 0", first.title)
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016, 1020), first.items.map { it.id })
        assertEquals(listOf(ItemType.VIDEO, ItemType.NEWS, ItemType.AUDIO), first.items.take(3).map { it.itemType })

        first.items[2].onClick()
        assertEquals("/media/audio/1008.mp3", (opened.single() as Audio).audioUrl)
    }

    @Test
    fun categoryItemsPageThroughTheOnePlusTwoAndTheLatestBlock() = runBlocking {
        val source = PagedDataSource(createCategoryItemsUseCase()) { it.getCategoryItems(100) }

        // the first page is the 1+2 block's items, then the latest block's first page
        val first = source.load()
        assertTrue(first is PagingResult.Next)
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016, 1020, 1023, 1022, 1021, 1020, 1019), first.content.map { it.id })

        val second = source.getResults()
        assertEquals(listOf(1018, 1017, 1016, 1015, 1014), second.content.map { it.id })

        // loading again starts over from the first page
        assertEquals(first.content.map { it.id }, source.load().content.map { it.id })
    }

    @Test
    fun categoryWithoutTheOnePlusTwoBlockHasNoItems() = runBlocking {
        val page = PagedDataSource(createCategoryItemsUseCase()) { it.getCategoryItems(101) }.load()
        assertTrue(page is PagingResult.Last)
        assertTrue(page.content.isEmpty())
    }

    @Test
    fun categoriesAndOneCategoryByItsId() = runBlocking {
        val api = createCategoryApi()
        assertEquals(listOf("Music", "Science", "Sport"), api.getCategories().map { it.title })
        assertEquals("Science", api.getCategory(101)?.title)
        // an unknown id is no null category but a failure
        assertTrue(runCatching { api.getCategory(999) }.exceptionOrNull() is FailureException)
    }
}

/*
 * Turns a feed type and category into a displayable section in two steps: the platform use case
 * yields a set of item ids, then ListByIdsService loads those items and toSection converts them.
 * Both public entry points share loadRecommendedBlock. getRecommendedItems first resolves a
 * nullable category id, treating null as HOME and otherwise fetching the API category through
 * CategoryService and mapping it to a platform Category.
 */
package recommendation

import app.category2.Category
import app.category2.FeedType
import app.content.ListBlockBase
import app.items.ListByIdsService
import app.section.toSection
import category.service.CategoryService

class RecommendationUseCaseImpl(
    private val platformRecommendationUseCase: PlatformRecommendationUseCase,
    private val listByIdsService: ListByIdsService,
    private val categoryService: CategoryService,
) : RecommendationUseCase {

    override suspend fun getRecommendedItems(
        feedType: FeedType,
        categoryId: Int?,
        count: Int?,
    ): ListBlockBase.Section {
        // For example, if the fetched category's id is 57094269 the block is built for MUSIC. An
        // id that toPlatformCategory does not list still costs a CategoryService call but ends up
        // as HOME.
        val category = if (categoryId == null) {
            Category.HOME
        } else {
            val apiCategory = categoryService.getCategoryById(categoryId)
            toPlatformCategory(apiCategory)
        }
        return loadRecommendedBlock(feedType, category, count)
    }

    override suspend fun getRecommendedBlock(
        feedType: FeedType,
        category: Category,
        count: Int?,
    ): ListBlockBase.Section = loadRecommendedBlock(feedType, category, count)

    private suspend fun loadRecommendedBlock(
        feedType: FeedType,
        category: Category,
        count: Int?,
    ): ListBlockBase.Section {
        // count passes through unchanged, so null leaves the amount to the platform use case.
        val ids = platformRecommendationUseCase.getRecommendedIds(feedType, category, count)
        val items = listByIdsService.getItemListByIds(ids)
        return items.toSection()
    }

    // Maps known API category ids to platform categories; anything else falls back to HOME.
    private fun toPlatformCategory(category: app.content2.Category): Category {
        return when (category.id) {
            57075470 -> Category.SPORT
            57094269 -> Category.MUSIC
            57094549 -> Category.HEALTH
            57094683 -> Category.ART
            57094694 -> Category.GAMING
            57094699 -> Category.LIFESTYLE
            else -> Category.HOME
        }
    }

}

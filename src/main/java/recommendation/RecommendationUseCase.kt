package recommendation

import app.category2.Category
import app.category2.FeedType
import app.content.ListBlockBase

/**
 * Turns recommended IDs into a displayable Section, either from a raw category id or from an
 * already resolved Category.
 */
interface RecommendationUseCase {

    /**
     * Returns recommended items as a Section for the given feed type.
     * Used for both home feed recommendations block and category-specific recommendations.
     *
     * @param feedType Feed type to get recommendations for
     * @param categoryId null = home (use Category.HOME); otherwise resolve category via CategoryService
     * @param count Optional number of items
     * @return Section with the recommended items
     */

    suspend fun getRecommendedItems(
        feedType: FeedType,
        categoryId: Int? = null,
        count: Int? = null,
    ): ListBlockBase.Section

    /**
     * @param category Category object for filtering items.
     */
    suspend fun getRecommendedBlock(
        feedType: FeedType,
        category: Category,
        count: Int?,
    ): ListBlockBase.Section
}

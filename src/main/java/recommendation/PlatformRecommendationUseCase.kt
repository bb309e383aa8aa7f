package recommendation

import app.category2.Category
import app.category2.FeedType

/**
 * Source of recommended item IDs for a feed and category; item loading and section building happen
 * in the callers.
 */
interface PlatformRecommendationUseCase {
    /**
     * Returns recommended item IDs for the given feed type and category.
     *
     * @param feedType Feed type to get recommendations for
     * @param category Category to filter recommendations (HOME when called from home feed)
     * @param count Optional number of IDs
     * @return Set of recommended item IDs
     */
    suspend fun getRecommendedIds(
        feedType: FeedType,
        category: Category,
        count: Int?,
    ): Set<Int>
}

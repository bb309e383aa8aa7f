/*
 * Fetches recommended item ids for a feed type and category by turning two callback calls into one
 * suspend call. Promotions are fetched first, and the highest-priority matching promotion supplies
 * a slug. That slug drives a recommendations request. An error, or no matching promotion, gives an
 * empty set.
 */
package app.recommendation

import com.ixlera.sdk.content.Content
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse
import com.ixlera.sdk.core.listeners.DataActionListener
import com.ixlera.sdk.error.ApiError
import com.ixlera.sdk.promotions.Promotions
import com.ixlera.sdk.promotions.model.promotion.Promotion
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse
import app.category2.Category
import app.category2.FeedType
import kotlinx.coroutines.suspendCancellableCoroutine
import recommendation.PlatformRecommendationUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IxleraRecommendationUseCase : PlatformRecommendationUseCase {

    override suspend fun getRecommendedIds(
        feedType: FeedType,
        category: Category,
        productId: Int?
    ): Set<Int> {
        // Suspends until a listener path resumes cont. The list is turned into a set, so duplicate
        // ids collapse.
        return suspendCancellableCoroutine<List<Int>> { cont ->
            Promotions.getPromotions().execute(
                object : DataActionListener<PromotionResponse> {
                    override fun onDataAction(promotionResponse: PromotionResponse) {
                        val promotions = promotionResponse.promotions.filter {
                            // Only promotions whose params match both the feed type key and the
                            // category key, under these exact param keys, are kept.
                            it.params["type"] == feedType.key && it.params["cateogry"] == category.key
                        }
                        val recommendationSlugName = promotions.findSlugFromPromotions()
                        if (recommendationSlugName == null) {
                            cont.resume(emptyList())
                        } else {
                            // The continuation is handed over here, and fetchRecommendations then
                            // resumes it on success or on error.
                            fetchRecommendations(recommendationSlugName, productId, cont)
                        }
                    }
                },
                DataActionListener<ApiError> { cont.resume(emptyList()) }
            )
        }.toSet()
    }

    // Resumes the continuation with the recommended item ids, or an empty list on error.
    private fun fetchRecommendations(
        recommendationSlugName: String,
        productId: Int?,
        continuation: Continuation<List<Int>>
    ) {
        val body = RecommendationRequestBody()
        // A null productId leaves the body field null rather than setting it to the string "null".
        body.productId = productId?.toString()
        Content.getRecommendations(recommendationSlugName, body).execute(
            DataActionListener<RecommendationResponse> { response ->
                continuation.resume(response.recommendations.map { it.itemId.toInt() })
            },
            DataActionListener<ApiError> { continuation.resume(emptyList()) }
        )
    }

    // Slug of the highest-priority promotion, if any.
    private fun List<Promotion>.findSlugFromPromotions(): String? {
        // maxByOrNull returns null on an empty list, and the safe cast gives null when the param
        // is missing or is not a String. For example, priorities 2 and 5 pick the slug of the
        // priority-5 promotion.
        return maxByOrNull { it.priority }?.params?.get("recommendationSlugName") as? String
    }
}

/*
 * Builds a RecommendationUseCaseImpl by hand. It pairs the caller-supplied platform use case,
 * which supplies recommended ids, with the list-by-ids and category services it constructs here.
 */
package recommendation

import api.ApiClientService
import app.category4.CategoryListApiService
import app.common.koin.CommonKoin
import app.items.ListByIdsService
import category.api.CategoryApiService
import category.service.CategoryService
import listbyids.ListByIdsApiService

object RecommendationUseCaseFactory {
    fun create(platformRecommendationUseCase: PlatformRecommendationUseCase): RecommendationUseCase {
        // Each call to create builds new service objects rather than reusing earlier ones. The
        // ApiClientService is fetched from CommonKoin separately for every API service that needs
        // one.
        val listByIdsApiService = ListByIdsApiService(
            CommonKoin().getKoin().get<ApiClientService>(),
        )
        val listByIdsService = ListByIdsService(listByIdsApiService)

        // CategoryService is used only when getRecommendedItems receives a non-null categoryId.
        val categoryService = CategoryService(
            categoryListApiService = CategoryListApiService(
                CommonKoin().getKoin().get<ApiClientService>(),
            ),
            categoryApiService = CategoryApiService(
                CommonKoin().getKoin().get<ApiClientService>(),
            ),
        )

        return RecommendationUseCaseImpl(
            platformRecommendationUseCase = platformRecommendationUseCase,
            listByIdsService = listByIdsService,
            categoryService = categoryService,
        )
    }
}

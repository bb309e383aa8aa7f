/*
 * Assembles a CategoryApi from two API services, one for the category list and one for single
 * categories. Each is built on an ApiClientService from Koin's root scope. Both feed one
 * CategoryService, which CategoryApiImpl delegates to.
 */
package app.category5

import api.ApiClientService
import app.category4.CategoryListApiService
import app.common.koin.CommonKoin
import org.koin.core.annotation.KoinInternalApi
import category.api.CategoryApiService
import category.service.CategoryService

// Each API service gets its client from a fresh dependency lookup.
@OptIn(KoinInternalApi::class)
object CategoryApiFactory {
public fun create(): CategoryApi {
  // Every create call builds new service instances.
  val categoryService: CategoryService = CategoryService(categoryListApiService =
      CategoryListApiService(apiClientService =
      CommonKoin().getKoin().scopeRegistry.rootScope.get(ApiClientService::class, null, null)), categoryApiService =
      CategoryApiService(apiClientService =
      CommonKoin().getKoin().scopeRegistry.rootScope.get(ApiClientService::class, null, null)))
  val result: CategoryApiImpl = CategoryApiImpl(categoryService = categoryService)
  return result
}
}

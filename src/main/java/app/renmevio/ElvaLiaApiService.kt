/*
 * Wraps the account endpoints that add, list and remove observed categories, and fetches category
 * details for a list of ids. Every call goes through ApiClientService.request with a serializer
 * for the reply type; add and remove hand back the raw Result, while the two read calls turn
 * failures into empty models.
 */
package app.renmevio

import api.ApiClientService
import api.model2.CategoryApiModel
import api.model2.DataApiModel
import api.model2.DataListApiModel
import api.model2.ObservedDataApiModel
import app.elvalia.api.ElvaLiaIdListApiModel

class ElvaLiaApiService(
	private val apiClientService: ApiClientService,
)
{
	companion object
	{
		// The user-data calls send this source parameter with PARAMETER_SOURCE_VALUE;
		// getElvaLiaList sends only ids.
		const val PARAMETER_SOURCE = "src"
		const val PARAMETER_ID = "id"
		const val PARAMETER_IDS = "ids"
		const val PARAMETER_SOURCE_VALUE = "swipeto"
	}
	
	/**
	 * The id goes out as a string query parameter, and any failure stays in the Result for the
	 * caller.
	 */
	suspend fun addElvaLia(categoryId: Int): Result<ObservedDataApiModel> =
		apiClientService.request(
			url = "/api/swipeto/account/user-application-data/observed-category-add",
			type = ObservedDataApiModel.serializer(),
			queryParams = mapOf(
				PARAMETER_SOURCE to PARAMETER_SOURCE_VALUE,
				PARAMETER_ID to categoryId.toString(),
			),
		)
	
	/**
	 * Any request failure becomes an empty ElvaLiaIdListApiModel, so callers cannot tell
	 * an error from having no observed categories.
	 */
	suspend fun getElvaLiaIdList(): ElvaLiaIdListApiModel =
		apiClientService.request(
			url = "/api/swipeto/account/user-application-data",
			type = ElvaLiaIdListApiModel.serializer(),
			queryParams = mapOf(
				PARAMETER_SOURCE to PARAMETER_SOURCE_VALUE,
			),
		).getOrDefault(
			defaultValue = ElvaLiaIdListApiModel(),
		)
	
	/**
	 * The ids list is passed as is, unlike single ids; a failed request falls back to
	 * DataListApiModel() and returns its default data.
	 */
	@Suppress("INACCESSIBLE_TYPE")
	suspend fun getElvaLiaList(elvaLiaIds: List<Int>): DataApiModel<CategoryApiModel>? =
		apiClientService.request(
			url = "/api/swipeto/list-by-ids",
			type = DataListApiModel.serializer(
				CategoryApiModel.serializer(),
			),
			queryParams = mapOf(
				PARAMETER_IDS to elvaLiaIds,
			),
		).getOrDefault(defaultValue = DataListApiModel()).data
	
	suspend fun removeElvaLia(categoryId: Int): Result<ObservedDataApiModel> =
		apiClientService.request(
			url = "/api/swipeto/account/user-application-data/observed-category-remove",
			type = ObservedDataApiModel.serializer(),
			queryParams = mapOf(
				PARAMETER_SOURCE to PARAMETER_SOURCE_VALUE,
				PARAMETER_ID to categoryId.toString(),
			),
		)
}

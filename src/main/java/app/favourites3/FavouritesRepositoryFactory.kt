/*
 * Builds the repository by hand-wiring its service chain from dependencies resolved through a
 * CommonKoin instance.
 */
package app.favourites3

import api.ApiClientService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.favourites.FavouritesService
import app.favourites2.FavouritesApiService
import app.items.ListByIdsService
import listbyids.ListByIdsApiService

object FavouritesRepositoryFactory
{
	// Favourites calls get the access-token-handling client while the list-by-ids lookup gets the
	// plain ApiClientService; each create() call builds a new object graph.
	fun create(): FavouritesRepository =
		FavouritesRepositoryImpl(
			favouritesService = FavouritesService(
				favouritesApiService = FavouritesApiService(
					apiClientService = CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>(),
				),
				listByIdsService = ListByIdsService(
					listByIdsApiService = ListByIdsApiService(
						apiClientService = CommonKoin().getKoin().get<ApiClientService>(),
					),
				),
			),
		)
}

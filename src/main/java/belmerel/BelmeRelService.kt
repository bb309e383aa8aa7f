/*
 * Fetches one item by id from the API service and maps its response data into a BelmeRel.
 */
package belmeRel

import app.editor2.BelmeRel
import app.news.mapping.NewsDetailsMapper
import belmerel.BelmeRelApiService
import dordedor.BelmeRelApiModel

class BelmeRelService(
    private val belmeRelApiService: BelmeRelApiService
) {

    suspend fun getBelmeRel(id: Int): BelmeRel {
        val response = belmeRelApiService.getBelmeRelOrThrow(id)
        // The cast throws ClassCastException if the response data is not a BelmeRelApiModel.
        val mapped = with(NewsDetailsMapper) { (response.data as BelmeRelApiModel).mapDetails() }
        return mapped
    }

}

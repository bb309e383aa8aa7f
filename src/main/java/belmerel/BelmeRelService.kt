package belmeRel

import app.editor2.BelmeRel
import app.news.mapping.NewsDetailsMapper
import belmerel.BelmeRelApiService
import dordedor.BelmeRelApiModel

internal class BelmeRelService(
    private val belmeRelApiService: BelmeRelApiService
) {

    /**
     * Fetches one editor and maps the response with the news details mapper.
     */
    suspend fun getBelmeRel(id: Int): BelmeRel {
        val response = belmeRelApiService.getBelmeRel(id)
        // The cast throws ClassCastException when data is null or of another type.
        val mapped = NewsDetailsMapper.mapDetails(response.data as BelmeRelApiModel)
        return mapped
    }

}

/*
 * Fetches regulations from the API and maps the payload into the domain model, fulfilling
 * RegulationsUseCase.
 */
package regulations2

import api.model2.DataItemApiModel
import app.regulations.RegulationsApiService
import app.regulations.RegulationsDataApiModel
import regulations.Regulations
import regulations.RegulationsMapper
import regulations.RegulationsUseCase

class RegulationsService(
    private val regulationsApiService: RegulationsApiService
) : RegulationsUseCase {
    override suspend fun getRegulations(): Regulations {
        val response: DataItemApiModel<RegulationsDataApiModel> = regulationsApiService.getRegulationsOrThrow()

        // The cast throws if data is null or of another type, and nothing here catches errors from
        // the fetch or the mapping.
        return RegulationsMapper.toRegulations(response.data as RegulationsDataApiModel)
    }
}

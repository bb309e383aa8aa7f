package regulations2

import api.model2.DataItemApiModel
import app.regulations.RegulationsApiService
import app.regulations.RegulationsDataApiModel
import regulations.Regulations
import regulations.RegulationsMapper

class RegulationsService(
    private val regulationsApiService: RegulationsApiService
) {
    suspend fun getRegulations(): Regulations {
        val response: DataItemApiModel = regulationsApiService.getRegulations()

        // The cast throws ClassCastException if the response data is not a
        // RegulationsDataApiModel; nothing here catches it.
        return RegulationsMapper.toRegulations(response.data as RegulationsDataApiModel)
    }
}

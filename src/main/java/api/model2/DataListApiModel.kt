/*
 * List response envelope whose two fields both have defaults, so an omitted error decodes as null
 * and an omitted data decodes as an empty model.
 */
package api.model2

import kotlinx.serialization.Serializable

@Serializable
data class DataListApiModel<ApiModelType>(
    val error: String? = null,
    val data: @Serializable(with = DataApiModelSerializer::class) DataApiModel<ApiModelType> = DataApiModel(count = 0, items = listOf())
) {
    companion object
}

package api.model2

import kotlinx.serialization.Serializable

/**
 * Response envelope for lists; absent fields fall back to no error and an empty page.
 */
@Serializable
data class DataListApiModel<ApiModelType>(
    val error: String? = null,
    @Serializable(with = DataApiModelSerializer::class)
    val data: DataApiModel<ApiModelType> = DataApiModel(count = 0, items = listOf())
) {
    companion object
}

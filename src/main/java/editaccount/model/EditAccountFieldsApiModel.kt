package editaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name is fixed here, independent of this file's package.
@Serializable
@SerialName("co.dalmelor.tvpteen.editAccount.service.api.model.EditAccountFieldsApiModel")
data class EditAccountFieldsApiModel(
    @SerialName("first_name")
    val firstName: List<String> = listOf(),

    @SerialName("last_name")
    val lastName: List<String> = listOf(),

    val phone: List<String> = listOf()
)

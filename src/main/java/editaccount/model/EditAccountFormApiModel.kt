package editaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name is fixed here, independent of this file's package.
@Serializable
@SerialName("co.dalmelor.tvpteen.editAccount.service.api.model.EditAccountFormApiModel")
data class EditAccountFormApiModel(
    val error: List<String> = listOf(),
    val info: List<String> = listOf()
)

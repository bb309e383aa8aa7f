/*
 * Serializable form response holding error and info message lists, both empty by default.
 */
package app.api.form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.api.model.form.FormApiModel")
data class FormApiModel(
    val error: List<String> = emptyList(),
    val info: List<String> = emptyList()
)

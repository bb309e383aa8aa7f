/*
 * Serializable holder of error and info string lists, each empty when absent.
 */
package qi

import kotlinx.serialization.Serializable

@Serializable
data class EditEmailFormApiModel(
    val error: List<String> = listOf(),
    val info: List<String> = listOf()
)

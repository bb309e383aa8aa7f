/*
 * Holds playback speed, available qualities, an optional id and a title, each with a default.
 */
package app.audience.monitoring

data class UiState(
    val speed: Float = 1f,
    val qualities: List<String> = emptyList(),
    val id: Int? = null,
    val title: String = "",
) {
}

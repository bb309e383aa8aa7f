/*
 * Program details with duration, media type and volume; quality and resolution are optional.
 */
package app.player

data class ProgramEventData(
    val duration: Int,
    val name: String,
    val programType: MediaType,
    val quality: String?,
    val resolution: String?,
    val volume: Int,
)

/*
 * Maps item kinds and feed block kinds to raw strings; AUDIO's raw text is "AUDIO_S", not its
 * name.
 */
package app.content

enum class ContentType2(val rawType: String) {
    NEWS("NEWS"),
    VIDEO("VIDEO"),
    IMAGE_GALLERY("IMAGE_GALLERY"),
    AUDIO("AUDIO_S"),

    BLOCK_LATEST("BLOCK-LATEST"),
    BLOCK_YOUR_FEED("BLOCK-YOUR-FEED"),
    BLOCK_LIKED("BLOCK-LIKED"),
    BLOCK_POPULAR("BLOCK-POPULAR");

    companion object
}

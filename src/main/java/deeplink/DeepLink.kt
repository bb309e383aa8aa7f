package deeplink

/** A link that content asks to open; DeepLinkHandler opens a Url outside the app. */
sealed class DeepLink {
    /**
     * The url is kept as given and is not checked.
     */
    data class Url(val url: String) : DeepLink()
}

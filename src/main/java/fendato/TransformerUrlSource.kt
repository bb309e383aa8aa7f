/*
 * Exposes a web page address through an interface, with a default object that returns one fixed,
 * hard-coded value.
 */
package fendato

interface TransformerUrlSource {

    val url: String

    object DefaultTransformerUrl : TransformerUrlSource {

        override val url: String
            get() = "https://static.player.example/files/player2/vast-transformer/1.29.0/vt-webview.html"
    }
}

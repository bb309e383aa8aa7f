/*
 * Wires DeepLinkParserImpl with a new UriParser and the factory-made content filter mapper.
 */
package app.deeplink2

import uri.parsing.UriParser

object DeepLinkParserFactory {
    fun create(): DeepLinkParser {
        return DeepLinkParserImpl(
            extractor = UriParser(),
            getContentFilterBasedOnDeepLinkFilter = ContentFilterMapperFactory.create()
        )
    }
}

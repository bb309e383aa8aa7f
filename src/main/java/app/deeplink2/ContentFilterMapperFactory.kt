/*
 * Provides the ContentFilterMapper that DeepLinkParserFactory uses, a DeepLinkContentFilterMapper.
 */
package app.deeplink2

object ContentFilterMapperFactory {
    fun create(): ContentFilterMapper {
        return DeepLinkContentFilterMapper()
    }
}

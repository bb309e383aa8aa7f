/*
 * Turns a deep-link string into a FeedFilter by reading three parts through UriParser: the matched
 * path segment, the filter query value and the integer id. Whether an id is present chooses
 * between two tables of segment results. The filter word, mapped through ContentFilterMapper,
 * refines only category and feed links. Any segment missing from the active table ends in
 * DefaultFilter, so an unrecognised link still gets a result.
 */
package app.deeplink2

import app.filter.FeedFilter
import uri.parsing.UriParser

class DeepLinkParserImpl(
    private val extractor: UriParser,
    private val getContentFilterBasedOnDeepLinkFilter: ContentFilterMapper
) : DeepLinkParser {
    override fun parse(data: String): FeedFilter {

        // Offers every DeepLinkSegment path to the extractor, and the match is compared with
        // getPath values below.
        val segmentValue = extractor.matchPathSegment(
            uri = data,
            segments = DeepLinkSegment.values().map { it.getPath() }
        )

        val filterValue = extractor.getQueryParam(
            uri = data,
            key = "filter"
        )

        val idValue = extractor.getIntQueryParam(
            uri = data,
            key = "id"
        )

        return if (idValue != null) {
            when (segmentValue) {
                DeepLinkSegment.CATEGORY.getPath() -> {
                    // For example, a category link with id 5 and filter=video gives
                    // ContentFilter(5, VideoTab), while filter=foo or no filter gives
                    // IndexFilter(5).
                    filterValue?.let { filterStr ->
                        getContentFilterBasedOnDeepLinkFilter.map(filterStr)?.let { contentFilter ->
                            FeedFilter.ContentFilter(
                                idValue,
                                contentFilter
                            )
                        }
                    } ?: FeedFilter.IndexFilter(idValue)
                }

                DeepLinkSegment.NEWS.getPath() -> {
                    FeedFilter.LimitFilter(idValue)
                }

                DeepLinkSegment.AUDIO.getPath() -> {
                    FeedFilter.OffsetFilter(idValue)
                }

                DeepLinkSegment.VIDEO.getPath() -> {
                    FeedFilter.PageFilter(idValue)
                }

                DeepLinkSegment.EDITOR.getPath() -> {
                    FeedFilter.SizeFilter(idValue)
                }

                DeepLinkSegment.FEED.getPath() -> {
                    // A feed link that carries an id is not recognised and gives DefaultFilter.
                    FeedFilter.DefaultFilter
                }

                else -> FeedFilter.DefaultFilter
            }
        } else {
            // Without an id only feed and favourites links are recognised, and a feed link with an
            // unknown or absent filter falls back to NoFilter rather than DefaultFilter.
            when (segmentValue) {
                DeepLinkSegment.FEED.getPath() -> {
                    filterValue?.let { filterStr ->
                        getContentFilterBasedOnDeepLinkFilter.map(filterStr)?.let {
                            FeedFilter.ContentOnlyFilter(
                                it
                            )
                        }
                    } ?: FeedFilter.NoFilter
                }

                DeepLinkSegment.FAVOURITES.getPath() -> {
                    FeedFilter.ClearFilter
                }

                else -> FeedFilter.DefaultFilter
            }
        }
    }

    companion object
}

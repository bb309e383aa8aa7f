/*
 * Ways a feed request can be narrowed. Each subclass hands one integer to the base constructor,
 * which does not keep it as a property. ContentFilter passes its limit, and the remaining cases
 * pass -1.
 */
package app.filter

sealed class FeedFilter(value: Int) {

    class SizeFilter(val size: Int) : FeedFilter(size)
    class IndexFilter(val index: Int) : FeedFilter(index)
    class OffsetFilter(val offset: Int) : FeedFilter(offset)
    class PageFilter(val page: Int) : FeedFilter(page)
    class LimitFilter(val limit: Int) : FeedFilter(limit)
    class ContentFilter(val limit: Int, val contentFilter: app.content2.FeedFilter) : FeedFilter(limit)
    class ContentOnlyFilter(val contentFilter: app.content2.FeedFilter) : FeedFilter(-1)
    object DefaultFilter : FeedFilter(-1)
    object NoFilter : FeedFilter(-1)
    object ClearFilter : FeedFilter(-1)
}

/*
 * Models the entries a feed can show as a closed set of five data classes that all carry the same
 * core fields: a title, an id, click and favourite callbacks, breadcrumbs, an image URL builder,
 * and an optional length, author and year. Because the class is sealed, a `when` over FeedItem can
 * be exhaustive, so adding a subtype forces every such `when` to handle it. Behaviour travels with
 * the data as lambdas, so whoever builds an item decides what clicking or favouriting does. Beyond
 * the shared fields, SmallItem adds likes and comments counts and a live flag.
 */
package app.feed

/**
 * Lambdas compare by reference in data-class equals, so two items built with separate but
 * identical callbacks are not equal.
 */
sealed class FeedItem : Favourable<FeedItem> {

    abstract val title: String
    abstract override val id: Int
    abstract override val onClick: () -> Unit
    abstract val breadcrumbs: List<Breadcrumb>
    /**
     * This is a function rather than a string, so one item can yield a different URL for each
     * FeedItemRef size it is asked for.
     */
    abstract val imageUrl: (size: FeedItemRef) -> String
    /**
     * This is the only mutable property. As a constructor property of each data class, it takes
     * part in equals and hashCode, so flipping it changes an item's hash while the item sits in a
     * hashed collection.
     */
    abstract override var isAddedToFavourites: Boolean
    /**
     * The handler receives the item itself, plus a callback taking an isLoading flag through which
     * it can report loading state.
     */
    abstract override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit
    abstract val itemType: ItemType
    /**
     * Like author and publicationYear, this is nullable. Only ProgressingItem defaults these three
     * to null; the other subtypes must pass them explicitly.
     */
    abstract val length: Int?
    abstract val author: String?
    abstract val publicationYear: Long?

    data class SmallItem(
        override val title: String,
        override val id: Int,
        override val onClick: () -> Unit,
        override val breadcrumbs: List<Breadcrumb>,
        override val imageUrl: (size: FeedItemRef) -> String,
        override var isAddedToFavourites: Boolean,
        override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit,
        override val itemType: ItemType,
        val likesCount: Int,
        val commentsCount: Int,
        val isLive: Boolean,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?
    ) : FeedItem()

    /**
     * NormalItem, BigItem and GridItem declare identical fields, so only the subclass itself tells
     * them apart, and equals never matches across them even when every value is equal.
     */
    data class NormalItem(
        override val title: String,
        override val id: Int,
        override val onClick: () -> Unit,
        override val breadcrumbs: List<Breadcrumb>,
        override val imageUrl: (size: FeedItemRef) -> String,
        override var isAddedToFavourites: Boolean,
        override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit,
        override val itemType: ItemType,
        val subtitle: String,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?
    ) : FeedItem()

     data class BigItem(
         override val title: String,
         override val id: Int,
         override val onClick: () -> Unit,
         override val breadcrumbs: List<Breadcrumb>,
         override val imageUrl: (size: FeedItemRef) -> String,
         override var isAddedToFavourites: Boolean,
         override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit,
         override val itemType: ItemType,
         val subtitle: String,
         override val length: Int?,
         override val author: String?,
         override val publicationYear: Long?
    ) : FeedItem()

    data class GridItem(
        override val title: String,
        override val id: Int,
        override val onClick: () -> Unit,
        override val breadcrumbs: List<Breadcrumb>,
        override val imageUrl: (size: FeedItemRef) -> String,
        override var isAddedToFavourites: Boolean,
        override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit,
        override val itemType: ItemType,
        val subtitle: String,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?
    ) : FeedItem()

    /**
     * This is the only subtype with defaults: empty breadcrumbs, a no-op onMoreClick, and null
     * length, author and year, so callers can omit them. It also adds remainingTimeText and a
     * Float progress value.
     */
    data class ProgressingItem(
        override val title: String,
        override val id: Int,
        override val onClick: () -> Unit,
        override val breadcrumbs: List<Breadcrumb> = listOf(),
        override val imageUrl: (size: FeedItemRef) -> String,
        override var isAddedToFavourites: Boolean,
        override val onFavoured: (item: FeedItem, progress: (isLoading: Boolean) -> Unit) -> Unit,
        override val itemType: ItemType,
        val subtitle: String,
        val remainingTimeText: String,
        val progress: Float,
        val onMoreClick: () -> Unit = {},
        override val length: Int? = null,
        override val author: String? = null,
        override val publicationYear: Long? = null
    ) : FeedItem()

}

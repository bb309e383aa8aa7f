/*
 * Defines a closed set of section variants, each with an optional title and a list of feed items
 * narrowed to one FeedItem subtype. ThemedSection nests two more variants, so a when over
 * HomeSection can match them together with one is-check or one by one.
 */
package app.home.model

import app.feed.FeedItem

sealed class HomeSection {
    /**
     * Nullable, so a section may be built without a title.
     */
    abstract val title: String?
    abstract val items: List<FeedItem>

    data class OnePlusTwo(
        override val title: String?,
        override val items: List<FeedItem.NormalItem>
    ) : HomeSection()


    data class BigOne(
        override val title: String?,
        override val items: List<FeedItem.BigItem>
    ) : HomeSection()

    data class Driver(
        override val title: String?,
        override val items: List<FeedItem.NormalItem>
    ) : HomeSection()


    data class Grid(
        override val title: String?,
        override val items: List<FeedItem.GridItem>
    ) : HomeSection()


    data class SmallThree(
        override val title: String?,
        override val items: List<FeedItem.SmallItem>
    ) : HomeSection()

    sealed class ThemedSection : HomeSection() {
        data class NormalSection(
            override val title: String?,
            override val items: List<FeedItem.NormalItem>
        ) : ThemedSection()


        data class SmallSection(
            override val title: String?,
            override val items: List<FeedItem.SmallItem>
        ) : ThemedSection()


    }


}

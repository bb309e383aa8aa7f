/*
 * Closed set of filter states: a position index, an applied FeedFilter, or the stateless Unset and
 * Idle.
 */
package app.ui.filter2

import app.content2.FeedFilter

sealed class FilterState {

        class Position(val position: Int) : FilterState()

        object Unset : FilterState()

        class Filtered(val contentFilter: FeedFilter) : FilterState()

        object Idle : FilterState()
    }

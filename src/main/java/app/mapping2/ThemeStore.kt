/*
 * Holds the current feed filter in memory, starting at FeedFilter.Default.
 */
package app.mapping2

import app.content2.FeedFilter

class ThemeStore {
    var currentFilter: FeedFilter = FeedFilter.Default
}

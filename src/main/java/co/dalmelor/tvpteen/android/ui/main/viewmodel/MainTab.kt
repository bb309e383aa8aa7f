/*
 * Names the four tabs of the main screen, in declaration order.
 */
package co.dalmelor.tvpteen.android.ui.main.viewmodel

enum class MainTab {
    CATEGORIES, FEED, FAVOURITES, ACCOUNT
}

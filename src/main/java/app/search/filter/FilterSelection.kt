package app.search.filter

import app.model.ScreenType
import navigation.destinations.CurrentScreenResolver
import ui.item.UiItem

fun CurrentScreenResolver.selectFilter(
    command: UiItem,
    defaultValue: ScreenType,
): ScreenType {
    // Read before the branch, so getAnalyticsScreen runs even when the default is returned.
    val currentScreen = getAnalyticsScreen()
    // Labeled items report the given default instead of the current screen.
    return if (command is UiItem.IdItem.LabeledIdItem || command is UiItem.CountItem.LabeledCountItem) {
        defaultValue
    } else {
        currentScreen
    }
}

package app.contentfilter

/**
 * One filter tab: its shown name, whether it is the selected one, and its click handler.
 */
data class ContentListItem(
    val name: String,
    val selected: Boolean,
    val onClick: () -> Unit
)

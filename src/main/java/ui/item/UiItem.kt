package ui.item

/**
 * Sealed, so a when over UiItem is exhaustive; NoneItem is a single shared instance.
 */
sealed class UiItem {
    object NoneItem : UiItem()
    sealed class IdItem(val id: Int) : UiItem() {
        class PlainIdItem(id: Int) : IdItem(id)
        class SingleIdItem(id: Int) : IdItem(id)
        class LabeledIdItem(
            id: Int,
            val label: String? = null
        ) : IdItem(id)
    }

    /**
     * All three count variants carry id; only LabeledCountItem adds an optional label, default
     * null.
     */
    sealed class CountItem(val id: Int) : UiItem() {
        class SingleCountItem(count: Int) : CountItem(count)
        class PlainCountItem(count: Int) : CountItem(count)
        class LabeledCountItem(
            count: Int,
            val label: String? = null
        ): CountItem(count)
    }

}

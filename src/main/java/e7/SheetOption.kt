package e7

/** An entry of an options sheet; each kind is drawn as a circle with its label below. */
sealed class SheetOption {
    abstract val label: String
    /**
     * onClick is a lambda, so data-class equality compares it by reference: two otherwise equal
     * options with separate lambdas are not equal.
     */
    abstract val onClick: () -> Unit

    /**
     * Sealed, so a when over the option kinds stays exhaustive.
     */
    sealed class Checkable : SheetOption() {
        data class ToggleOption(
            override val label: String,
            val icon: String,
            val checked: Boolean,
            override val onClick: () -> Unit
        ) : Checkable()
    }

    data class TextOption(override val label: String, val icon: String, override val onClick: () -> Unit) : SheetOption()

    data class ActionOption(override val label: String, val action: SheetAction, override val onClick: () -> Unit) : SheetOption()
}

enum class SheetAction { VIDEO_SETTINGS, SHARE }

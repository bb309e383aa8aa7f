package app.options

/** The player's settings sheet entries (speeds, qualities). */
object SettingsOptions {
    sealed class Option {
        class Item(val text: String, val isSelected: Boolean, val onClick: () -> Unit, val header: String = "") : Option()
    }
}

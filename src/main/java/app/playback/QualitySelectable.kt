/*
 * Builds quality choices for a bottom sheet: each quality string becomes a toggle option with that
 * string as icon and an empty label. The option is checked when it equals currentQuality, so a
 * null currentQuality checks none. Clicking an option calls onClick with its quality string.
 */
package app.playback

import e7.SheetOption

interface QualitySelectable {
    fun getQualityOptions(receiver: QualitySelectable, qualities: List<String>, currentQuality: String?, onClick: (String) -> Unit) =
        QualityOptionsHelper.buildQualityOptions(this, receiver, qualities, currentQuality, onClick)

    object QualityOptionsHelper {
        fun buildQualityOptions(
            self: QualitySelectable,
            receiver: QualitySelectable,
            qualities: List<String>,
            currentQuality: String?,
            onClick: (String) -> Unit
        ): List<SheetOption> {
            return qualities.map {
                val isSelected: Boolean = (it == currentQuality)
                SheetOption.Checkable.ToggleOption(
                    label = "",
                    icon = it,
                    checked = isSelected,
                    onClick = { onClick(it) },
                )
            }.toList()
        }

    }
}

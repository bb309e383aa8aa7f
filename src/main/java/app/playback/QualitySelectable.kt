package app.playback

import app.options.SettingsOptions

interface QualitySelectable {

    object QualityOptionsHelper {
        /**
         * self and receiver are not read. Each quality becomes one item, and it is selected when
         * it equals currentQuality, so a null currentQuality selects none.
         */
        fun buildQualityOptions(
            self: QualitySelectable,
            receiver: QualitySelectable,
            qualities: List<String>,
            currentQuality: String?,
            onClick: (String) -> Unit
        ): List<SettingsOptions.Option.Item> {
            // Order follows the qualities list, and the click callback receives the quality
            // string.
            return qualities.map {
                val isSelected: Boolean = (it == currentQuality)
                SettingsOptions.Option.Item(
                    text = it,
                    isSelected = isSelected,
                    onClick = { onClick(it) },
                )
            }.toList()
        }

    }
}

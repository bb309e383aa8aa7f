package e7

/** The option sheet shown on a details screen; Default shows the top-level options, the lists a choice of quality or speed. */
sealed class Option {
    /**
     * Default carries no items; the list variants carry their choices.
     */
    object Default : Option()
    class QualityList(val items: List<SheetOption>) : Option()
    class SpeedList(val items: List<SheetOption>) : Option()
}

/** One entry of the top-level options list. */
typealias OptionItem = SheetOption

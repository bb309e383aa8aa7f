package e7

/** The option sheet shown on a details screen; Default shows the top-level options. */
sealed class Option {
    object Default : Option()
}

/** One entry of the top-level options list. */
typealias OptionItem = SheetOption

package app.ui.loading

/** Whether a details screen's content is loading. */
sealed class ScreenState {
    /**
     * Both states are objects, so they carry no data and compare by identity.
     */
    object Idle : ScreenState()
    object Loading : ScreenState()
}

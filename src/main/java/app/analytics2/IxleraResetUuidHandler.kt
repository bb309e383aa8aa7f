package app.analytics2

/**
 * Gives the marketing SDK's client a new id, as after a sign-out.
 */
interface IxleraResetUuidHandler {
    /**
     * It takes no argument; the implementation makes the new id itself.
     */
    fun onReset()
}

/*
 * Empty holds no TC string; Present holds one, possibly null.
 */
package app.cmp

sealed class ConsentState(val tcString: String?) {

    object Empty : ConsentState(null)

    class Present(tcString: String?) : ConsentState(tcString)
}

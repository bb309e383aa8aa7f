/*
 * Holds a mutable running total that add raises or lowers.
 */
package counter

data class DeltaCounter(
    var count: Int = 0,
) {
    fun add(value: Int) {
        count += value
    }
}

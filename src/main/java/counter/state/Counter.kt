/*
 * Counts up from 1, and reset goes back to 1, not 0.
 */
package counter.state

class Counter {
    var count = 1
        private set

    fun increment() {
        count++
    }

    fun reset() {
        count = 1
    }
}

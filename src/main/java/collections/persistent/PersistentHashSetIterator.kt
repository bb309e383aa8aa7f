/*
 * Walks the set's nodes from a starting key by following next links. Counting steps against the
 * map size decides when iteration ends.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashSetIterator<E>(
    private var nextKey: Any?,
    private val map: Map<E, PersistentHashMapNode>
) : Iterator<E> {

    private var index = 0

    fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext() = index < map.size

    override fun next(): E {
        ensureHasNext()
        val current = nextKey
        // A key missing from the map means the chain of links is broken, so the iteration fails
        // instead of returning a wrong element.
        index++
        nextKey = (map[current] ?: throw ConcurrentModificationException(
            "Hash code of an element ($current) has changed " +
                    "after it was added to the persistent set."
        )).next()
        return current as E
    }

}

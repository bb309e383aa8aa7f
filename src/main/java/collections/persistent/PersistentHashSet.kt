/*
 * Keeps an immutable set in insertion order by mapping each element to a node that holds links to
 * its previous and next elements, with the first and last elements kept in fields. Add and remove
 * build a new set from an updated map, rewriting at most the nodes of the neighbouring elements.
 * Iteration starts at the first element and follows the next links.
 */
package collections.persistent

import counter.Marker
import hashmap.PersistentHashMap
import immutable.PersistentSet

// Each element's node links to its neighbours, keeping insertion order
class PersistentHashSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val nodeMap: PersistentHashMap<E, PersistentHashMapNode>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int get() = nodeMap.size

    override fun add(element: E): PersistentSet<E> {
        // A duplicate returns the same instance, so the element keeps its original position.
        if (nodeMap.containsKey(element)) {
            return this
        }
        // An empty set has Marker at both ends, so the first element becomes both first and last.
        return if (isEmpty()) {
            PersistentHashSet(element, element, nodeMap.put(element, PersistentHashMapNode()))
        } else {
            val lastElement = lastElement as E
            val lastNode = nodeMap[lastElement]!!
            // The old last node is rewritten to point forward to the new element, and the new node
            // points back to the old last.
            val newMap = nodeMap
                .put(lastElement, lastNode.withNext(element))
                .put(element, PersistentHashMapNode(lastElement))
            PersistentHashSet(firstElement, element, newMap)
        }
    }

    override fun contains(element: E): Boolean = nodeMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentHashSetIterator(firstElement, nodeMap)

    override fun remove(element: E): PersistentSet<E> {
        // An element that is not present returns this set unchanged.
        val node = nodeMap[element] ?: return this
        var newMap = nodeMap.remove(element)
        // The neighbours are relinked around the removed element, and each is looked up in the
        // already updated map.
        if (node.hasPrev()) {
            val prev = node.prev() as E
            newMap = newMap.put(prev, newMap[prev]!!.withNext(node.next()))
        }
        if (node.hasNext()) {
            val next = node.next() as E
            newMap = newMap.put(next, newMap[next]!!.withPrev(node.prev()))
        }
        // When the removed element was the head or the tail, that end moves to the removed node's
        // neighbour.
        val firstElement = if (!node.hasPrev()) node.next() else firstElement
        val lastElement = if (!node.hasNext()) node.prev() else lastElement
        return PersistentHashSet(firstElement, lastElement, newMap)
    }

    companion object {
        /**
         * The shared empty instance uses Marker for both ends, and getEmpty returns it through an
         * unchecked cast.
         */
        val EMPTY = PersistentHashSet<Any?>(Marker, Marker, PersistentHashMap.empty())
        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

}

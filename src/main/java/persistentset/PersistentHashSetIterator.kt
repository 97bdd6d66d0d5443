/*
 * Walks a set in insertion order, starting from the given head and following each element's next
 * link in the map. It stops once it has returned as many elements as the map holds.
 */
package persistentset

import java.util.ConcurrentModificationException

open class PersistentHashSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, HashSetEntry>
) : Iterator<E> {
    private var index: Int
        = 0

    private fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        checkHasNext()
        val element = nextElement as E

        // A missing entry means the element's hash no longer locates it in the map, and this is
        // reported as a concurrent modification.
        index++
        val nextEntry =  (map[element] ?: throw ConcurrentModificationException(
            "Hash code of an element ($element) has changed after it was added to the persistent set."
        ))
        nextElement = nextEntry.next()

        return element
    }
}

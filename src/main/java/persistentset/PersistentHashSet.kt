/*
 * Implements an immutable insertion-ordered set on top of a persistent hash map from each element
 * to a HashSetEntry that holds its previous and next links. add and remove never change this
 * instance; they build new maps and return a new set with updated first and last elements. The
 * iterator starts at firstElement and follows the next links. The single empty set uses EndOfChain
 * as both its first and its last marker.
 */
package persistentset

import collections.immutable.PersistentSet
import persistentinternal.EndOfChain
import persistentmap.PersistentHashMap

// Keeps insertion order by linking each element to its neighbours through its map entry.
class PersistentHashSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, HashSetEntry>
) : AbstractSet<E>(), PersistentSet<E> {
    /**
     * Adding an element that is already present returns this same set, so the element keeps the
     * position of its first insertion.
     */
    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) {
            return this
        }

        // isEmpty comes from AbstractSet and reads size, which is the map's size.
        return if (isEmpty()) {
            val newHashMap = hashMap.put(element, HashSetEntry())
            PersistentHashSet(element, element, newHashMap)
        } else {
            // The old tail's entry is replaced by one that links forward to the new element, and
            // the new entry links back to the old tail. For example, adding c to [a, b] points b
            // at c, points c back at b, and makes c the last element.
            val modifiedLast = lastElement as E
            val lastEntry = hashMap.get(modifiedLast)!!
            val newHashMap = hashMap
                .put(modifiedLast, lastEntry.withNext(element))
                .put(element, HashSetEntry(modifiedLast))
            PersistentHashSet(firstElement, element, newHashMap)
        }
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int
        get() = hashMap.size

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(firstElement, hashMap)
    }

    /**
     * An absent element returns this set unchanged. Otherwise its neighbours are relinked to each
     * other, so removing b from [a, b, c] gives a the next link c and gives c the previous link a.
     */
    override fun remove(element: E): PersistentSet<E> {
        val entry = hashMap[element] ?: return this

        var newHashMap = hashMap.remove(element)

        if (entry.hasPrevious()) {
            val previousElement = entry.previous() as E
            val previousEntry = newHashMap[previousElement]!!
            newHashMap = newHashMap.put(previousElement, previousEntry.withNext(entry.next()))
        }

        if (entry.hasNext()) {
            val nextElement = entry.next() as E
            val nextEntry = newHashMap[nextElement]!!
            newHashMap = newHashMap.put(nextElement, nextEntry.withPrevious(entry.previous()))
        }

        // The ends move only when an end element is removed: removing the head makes its successor
        // the first element, and removing the tail makes its predecessor the last.
        val newFirstElement = when {
            entry.hasPrevious() -> firstElement
            else -> entry.next()
        }

        val newLastElement = when {
            entry.hasNext() -> lastElement
            else -> entry.previous()
        }

        return PersistentHashSet(newFirstElement, newLastElement, newHashMap)
    }

    companion object {
        /**
         * One shared empty instance serves every element type; the cast in getEmpty works because
         * the set holds no elements.
         */
        private val EMPTY = PersistentHashSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty(): PersistentSet<E> {
            return EMPTY as PersistentSet<E>
        }
    }
}

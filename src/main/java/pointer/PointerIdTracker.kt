package pointer

import androidx.compose.ui.input.pointer.y_2
import kotlin.math.max

/**
 * Growable set of pointer id values backed by a [LongArray].
 */
class PointerIdTracker {
    /**
     * Initial capacity is two; only the first size entries belong to the set.
     */
    private var pointerIds = LongArray(2)
    var size = 0
        private set

    /**
     * Add pointerIdValue if it is not already in the set
     *
     * @param pointerIdValue The pointer to add to the set
     */
    fun addPointerId(pointerIdValue: Long): Boolean {
        // The linear check keeps ids unique, so adding an existing id changes nothing and returns
        // false.
        return if (!contains(pointerIdValue)) {
            setPointerAt(size, pointerIdValue)
            true
        } else {
            false
        }
    }

    /**
     * Forwards to addPointerId unchanged.
     */
    fun addPointer(pointerId: Long): Boolean {
        return addPointerId(pointerId)
    }

    fun clear() {
        // Only the count is reset; old values stay in the array and are overwritten by later adds.
        size = 0
    }

    /**
     * Check the set contains the pointerIdValue
     *
     * @param pointerIdValue The pointer to check for
     * @return true if the pointerIdValue is in the set
     */
    operator fun contains(pointerIdValue: Long): Boolean {
        for (i in 0 until size) {
            if (pointerIds[i] == pointerIdValue) {
                return true
            }
        }
        return false
    }

    /**
     * @param index The index of the pointerId to return
     * @return the pointerId at a given index
     */
    operator fun get(index: Int) = y_2.b(pointerIds[index])

    val isEmpty
        get() = size == 0

    /**
     * Remove [pointerIdValue] from the set
     *
     * @param pointerIdValue The pointerId to remove
     * @return true if the pointerId was removed, false if it was not part of the set
     */
    fun removePointerId(pointerIdValue: Long): Boolean {
        for (i in 0 until size) {
            if (pointerIdValue == get(i)) {
                removeAt(i)
                return true
            }
        }
        return false
    }

    /**
     * Forwards to removePointerId unchanged.
     */
    fun removePointer(pointerId: Long): Boolean {
        return removePointerId(pointerId)
    }

    /**
     * Remove the pointerId at [index] from the set
     *
     * @param index The index to remove
     * @return true if the pointerId was removed, false if [index] is out of range
     */
    fun removeAt(index: Int): Boolean {
        // An index at or past size returns false and leaves the set untouched.
        if (index < size) {
            // shift the elements following the pointerId after index
            for (i in index until size - 1) {
                pointerIds[i] = pointerIds[i + 1]
            }
            // The last old slot keeps a duplicate value, but it lies past size and is ignored.
            size--
            return true
        }
        return false
    }

    /**
     * Insert [pointerIdValue] at [index], possibly overwriting the current pointerId at [index]
     *
     * @param index The index position to set the pointerId in the set
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setPointerAt(index: Int, pointerIdValue: Long) {
        if (index >= pointerIds.size) {
            // manually resize the array
            pointerIds = pointerIds.copyOf(max(index + 1, pointerIds.size * 2))
        }
        pointerIds[index] = pointerIdValue
        // Writing past size extends the set to index + 1, so any skipped slots become members with
        // whatever values they held.
        if (index >= size) {
            size = index + 1
        }
    }
}

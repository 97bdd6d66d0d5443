/*
 * Array helpers: shared empty arrays, binary searches over the first size elements of sorted
 * primitive arrays, and capacity helpers that round a request up to a byte size of the form 2^i -
 * 12.
 */
package app.util.arrays

object ArrayUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_LONGS = LongArray(0)

    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Searches only indices 0 until size, which must be sorted ascending. It returns the match's
     * index or the complement of the insertion point. Example: searching 5 in [1,3,7] ends with
     * low=2 and returns -3.
     */
    @JvmStatic
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // The unsigned shift halves the sum and stays non-negative even if low + high
            // overflows Int.
            val mid = (low + high) ushr 1
            val midValue: Int = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else if (midValue > value) {
                high = mid - 1
            } else {
                return mid // value found
            }
        }
        return low.inv() // value not present
    }

    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue: Long = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else if (midValue > value) {
                high = mid - 1
            } else {
                return mid // value found
            }
        }
        return low.inv() // value not present
    }

    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean {
        return first == second
    }

    // Smallest size of the form 2^i - 12 that holds need bytes
    @JvmStatic
    fun idealByteArraySize(need: Int): Int {
        // For need 20 the first fit is 2^5 - 12 = 20. Needs above 2^30 - 12 are returned
        // unchanged, because 1 shl 31 overflows to a negative Int.
        for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
        return need
    }

    @JvmStatic
    fun idealIntArraySize(need: Int): Int {
        // Converts ints to bytes and back: need 5 gives 20 bytes, which fits exactly, so the
        // result is 5.
        return idealByteArraySize(need * 4) / 4
    }

    @JvmStatic
    fun idealLongArraySize(need: Int): Int {
        return idealByteArraySize(need * 8) / 8
    }
}

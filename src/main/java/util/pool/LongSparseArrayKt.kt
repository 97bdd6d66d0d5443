/*
 * Walks the array's keys by index. hasNext rereads size() on each call, so removing entries during
 * iteration shortens the walk.
 */
package util.pool

import android.util.LongSparseArray
import kotlin.collections.LongIterator

fun <T> LongSparseArray<T>.keyIterator(): LongIterator =
    object : LongIterator() {

        private var index = 0

        override fun hasNext() = index < size()

        override fun nextLong(): Long = keyAt(index++)
    }

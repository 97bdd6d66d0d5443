/*
 * Keeps a list of ints in ascending order inside an AtomicReference. Each change copies the
 * current list, edits the copy and stores it back.
 */
package com.usercentrics.tcf.core.model

import java.util.concurrent.atomic.AtomicReference

internal class SortedList {
    private val list = AtomicReference(listOf<Int>())

    fun add(value: Int) {
        val l = list.get().toMutableList()
        l.add(value)
        list.set(l.sorted())
    }

    fun contains(value: Int): Boolean = list.get().contains(value)

    fun get(): List<Int> = list.get()

    fun isEmpty(): Boolean = list.get().isEmpty()

    fun max(): Int? = list.get().maxOrNull()

    /**
     * Only the first equal value is removed, and the list stays sorted.
     */
    fun remove(value: Int) {
        val oldVal = list.get().toMutableList()
        oldVal.remove(value)
        list.set(oldVal)
    }
}

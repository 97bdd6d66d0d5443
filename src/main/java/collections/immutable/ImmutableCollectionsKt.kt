/*
 * Top-level factories that return empty persistent maps, lists and sets by delegating to external
 * calls.
 */
package collections.immutable

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.j_2

fun <K, V> emptyPersistentMap(): PersistentMap<K, V> =
    G.d_2.i.a()

fun <E> emptyPersistentList(): PersistentList<E> =
    j_2.b()

fun <E> emptyPersistentSet(): PersistentSet<E> =
    H.b_2.h.a()

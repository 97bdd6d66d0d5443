/*
 * Declares a list whose add, remove and set operations return PersistentList results, plus a
 * Builder that exposes the same data as a MutableList.
 */
package collections.immutable

interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {
    /**
     * UnsafeVariance lets E appear in parameter positions despite the out variance.
     */
    fun builder(): Builder<@UnsafeVariance E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun removeWhere(predicate: (E) -> Boolean): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    /**
     * build() turns the mutable form back into a PersistentList.
     */
    interface Builder<E> : MutableList<E>, MutableCollection<E> {
        fun build(): PersistentList<E>
    }
}

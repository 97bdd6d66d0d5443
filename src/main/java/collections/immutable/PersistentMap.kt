/*
 * Read-only map exposing a mutable MapBuilder whose build() returns a PersistentMap.
 */
package collections.immutable

interface PersistentMap<K, out V> : Map<K, V> {
    fun builder(): MapBuilder<K, @UnsafeVariance V>

    interface MapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}

package app.collections

// Base for entry sets of a map; membership is answered by [hasEntry].
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    abstract fun hasEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Final so that subclasses answer membership only through hasEntry.
     */
    final override fun contains(element: E): Boolean {
        return hasEntry(element)
    }
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        // The cast to E is unchecked, so an entry of another type reaches super.remove unverified
        // rather than failing here.
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}

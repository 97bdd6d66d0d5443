/*
 * Zero-argument supplier with an isComputed query, returned by StorageManager's lazy factories.
 */
package app.storage2

interface ComputedLazy<T> : () -> T {
    fun isComputed(): Boolean
}

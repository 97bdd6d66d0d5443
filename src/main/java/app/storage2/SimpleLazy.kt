/*
 * Zero-argument supplier without isComputed, returned by StorageManager.createLazy.
 */
package app.storage2

interface SimpleLazy<T> : () -> T

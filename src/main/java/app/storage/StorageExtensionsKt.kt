/*
 * Wraps an app.storage KeyValueStorage so it can be used as the consent utility's string storage.
 */
package app.storage

internal fun KeyValueStorage.asStringStorage(): app.consent.util.KeyValueStorage =
    StringStorageAdapter(this)

/*
 * Adapts an app.storage KeyValueStorage to the consent utility's KeyValueStorage. It forwards
 * remove, getString and putString unchanged to the wrapped storage.
 */
package app.storage

import app.consent.util.KeyValueStorage as ConsentKeyValueStorage

internal class StringStorageAdapter(private val storage: KeyValueStorage) : ConsentKeyValueStorage {
    override fun remove(key: String) {
        storage.remove(key)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return storage.getString(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        storage.putString(key, value)
    }
}

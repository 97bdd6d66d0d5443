/*
 * Minimal key-value store with string and int accessors, a bulk put, removal, a presence check and
 * a clear operation.
 */
package app.storage

interface KeyValueStorage {
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String)
    fun putAll(values: Map<String, Any>)
    fun remove(key: String)
    fun contains(key: String): Boolean
    fun putInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int): Int
    fun clearAll()
}

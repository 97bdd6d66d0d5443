/*
 * Implements KeyValueStorage over one SharedPreferences instance. Each write goes through an
 * editor finished with apply(), which updates memory at once and saves to disk in the background.
 */
package app.storage

import android.content.SharedPreferences

class SharedPreferencesStorage(private val sharedPreferences: SharedPreferences) : KeyValueStorage {
    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Collects every entry in one editor and applies it once. Only String, Int and Boolean values
     * are stored; any other type, such as a Long, is skipped silently.
     */
    override fun putAll(values: Map<String, Any>) {
        val editor = sharedPreferences.edit()
        for ((key, value) in values) {
            if (value is String) {
                editor.putString(key, value)
            }
            if (value is Int) {
                editor.putInt(key, value)
            }
            if (value is Boolean) {
                editor.putBoolean(key, value)
            }
        }
        editor.apply()
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Returns defaultValue when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds a non-int value, such as a Boolean written by putAll.
     */
    override fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    override fun clearAll() {
        // Does nothing.
    }

    /**
     * Returns defaultValue when the key is absent. A key holding a non-string value throws
     * ClassCastException.
     */
    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }
}

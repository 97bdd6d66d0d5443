/*
 * Opens SharedPreferences files through the given Context and wraps each in a
 * SharedPreferencesStorage.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

// Creates key-value storages backed by private SharedPreferences files.
class SharedPreferencesProvider(private val context: Context?) {
    /**
     * The context is nullable but dereferenced with !!, so every storage request throws
     * NullPointerException when it is null. Constructing the provider with null still succeeds.
     */
    private fun getSharedPreferences(name: String): SharedPreferences {
        return context!!.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Fetched again on each access rather than held in a field.
     */
    private val defaultSharedPreferences: SharedPreferences
        get() {
            return context!!.getSharedPreferences(
                defaultPreferencesName,
                Context.MODE_PRIVATE
            )
        }
    /**
     * The package name with "_preferences" appended, so package "a.b" gives "a.b_preferences".
     * This is the file name Android uses for default preferences.
     */
    private val defaultPreferencesName: String
        get() {
            return context!!.packageName + "_preferences"
        }

    fun getStorage(name: String): KeyValueStorage {
        return SharedPreferencesStorage(getSharedPreferences(name))
    }

    fun defaultStorage(): KeyValueStorage {
        return SharedPreferencesStorage(defaultSharedPreferences)
    }
}

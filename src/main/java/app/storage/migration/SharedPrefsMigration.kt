/*
 * Copies every entry of one SharedPreferences into another only once, using a boolean flag stored
 * under migrationTag in a separate wrapper. migrate checks the flag, copies the entries and then
 * sets the flag, so later calls do nothing.
 */
package app.storage.migration

import android.content.SharedPreferences
import storage.SharedPreferenceWrapper

class SharedPrefsMigration(
    private val migrationTag: String,
    private val tagStorage: SharedPreferenceWrapper
) {
    private val isMigrated: Boolean get() = tagStorage.getBoolean(migrationTag, false)

    private fun markMigrated() {
        tagStorage.putBoolean(migrationTag, true)
    }

    private fun copyPreferences(destination: SharedPreferences, source: SharedPreferences) {
        destination.edit().apply {
            for (entry in source.all) {
                // Set values are written as string sets through an unchecked cast, and values of
                // any unlisted type are skipped.
                when (val value = entry.value) {
                    is Int -> putInt(entry.key, value)
                    is Float -> putFloat(entry.key, value)
                    is Long -> putLong(entry.key, value)
                    is Boolean -> putBoolean(entry.key, value)
                    is String -> putString(entry.key, value)
                    is Set<*> -> putStringSet(entry.key, value as MutableSet<String>)
                    else -> {}
                }
            }
        }.apply()
    }

    fun migrate(source: SharedPreferences, destination: SharedPreferences) {
        if (!isMigrated) {
            copyPreferences(destination = destination, source = source)
            // The flag is set only after copying, so if the copy throws, the flag stays unset and
            // the next call copies again.
            markMigrated()
        }
    }
}

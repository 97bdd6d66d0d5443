package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The app's private preferences file; every write is applied asynchronously.
 */
@javax.inject.Singleton
open class SharedPreferenceWrapper(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.prironia", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) = sharedPreferences.edit { putString(key, value) }

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)

    fun putInt(key: String, value: Int) = sharedPreferences.edit { putInt(key, value) }

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = sharedPreferences.edit { putLong(key, value) }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit { putBoolean(key, value) }

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    fun remove(key: String) = sharedPreferences.edit { remove(key) }

    fun clear() = sharedPreferences.edit { clear() }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
}

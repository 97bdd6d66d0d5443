@file:SuppressLint("MissingDoc")

package unnamed

import android.annotation.SuppressLint
import settings.domain.Settings
import storage.SharedPreferenceWrapper

// Reads the integer setting, falling back to its default state.
fun SharedPreferenceWrapper.readIntSetting(it: Settings.IntegerPreference): Int =
    getInt(it.key, it.defaultState)

// Reads the boolean setting, falling back to its default state.
fun SharedPreferenceWrapper.readBooleanSetting(it: Settings.DefaultBooleanPreference): Boolean =
    getBoolean(it.key, it.defaultState)

@file:SuppressLint("MissingDoc")

package unnamed

import android.annotation.SuppressLint
import settings.domain.DefaultBooleanPreference
import settings.domain.IntegerPreference
import storage.SharedPreferenceWrapper

// Reads the integer setting, falling back to its default state.
fun SharedPreferenceWrapper.readIntSetting(it: IntegerPreference): Int =
    getInt(it.key, it.defaultState)

// Reads the boolean setting, falling back to its default state.
fun SharedPreferenceWrapper.readBooleanSetting(it: DefaultBooleanPreference): Boolean =
    getBoolean(it.key, it.defaultState)

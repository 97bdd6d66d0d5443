/*
 * Saves the chosen map type as an integer in shared preferences and reads it back, falling back to
 * the default when nothing is stored.
 */
package settings.domain

import javax.inject.Singleton
import settings.domain.IntegerPreference
import settings.domain.IntegerPreference.Companion.PreferenceMapType
import storage.SharedPreferenceWrapper

@Singleton
class MapTypePreferences internal constructor(private val sharedPreferenceWrapper: SharedPreferenceWrapper) {

    val mapType: Int
        get() = sharedPreferenceWrapper.getInt(IntegerPreference.MAP_TYPE.key,
                IntegerPreference.MAP_TYPE.defaultState)

    fun setMapType(value: PreferenceMapType) {
        // Stores the enum ordinal, so reordering the PreferenceMapType constants changes the
        // meaning of saved values.
        sharedPreferenceWrapper.putInt(IntegerPreference.MAP_TYPE.key, value.ordinal)
    }
}

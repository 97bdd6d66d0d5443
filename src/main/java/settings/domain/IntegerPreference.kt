/*
 * Integer settings with stored keys and defaults. findByKey returns null for unmatched keys, and
 * PreferenceMapType names the map types.
 */
package settings.domain

enum class IntegerPreference(val key: String, val defaultState: Int) {

    MAP_TYPE(
        key = "pref-map_type",
        defaultState = 0
    );

    companion object {
        fun findByKey(key: String): IntegerPreference? =
            values().firstOrNull { it.key == key }

        enum class PreferenceMapType {
            TOPOLOGICAL, SATELLITE
        }
    }
}

/*
 * Enumerates boolean settings, each with a stored key, the value used when nothing is stored, and
 * a priority number. findByKey maps a stored key back to its constant.
 */
package settings.domain

enum class DefaultBooleanPreference(val key: String, val defaultState: Boolean, val priority: Int) {

    LAYERS_HOMEAREA(
        key = "pref-layers-homearea",
        defaultState = true,
        priority = 0),

    LAYERS_SPECIAL_HOMEAREA(
        key = "pref-layers-special-homearea",
        defaultState = true,
        priority = 1
    ),

    LAYERS_GASSTATIONS(
        key = "pref-layers-gasstations",
        defaultState = true,
        priority = 2
    ),

    LAYERS_CHARGING_STATIONS(
        key = "pref-layers-charginstations",
        defaultState = true,
        priority = 3
    ),

    LAYERS_TRAFFIC(
        key = "pref-layers-traffic",
        defaultState = false,
        priority = 4
    );

    companion object {
        /**
         * Scans the constants in declaration order and returns null for a key that no constant
         * uses.
         */
        fun findByKey(key: String): DefaultBooleanPreference? {
            return values().firstOrNull {
                it.key == key
            }
        }
    }

}

/*
 * Gives typed access to settings stored through a SharedPreferenceWrapper: nested enums pair each
 * preference key with its default, and only the map type has a getter and setter here. The map
 * type is stored as the ordinal of PreferenceMapType and read back as a raw Int, so the order of
 * that enum's constants is part of the stored format.
 */
package com.prironia.settings.domain

import sysalio.velbetia.sdk.fuel.FuelLevelUtils
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper

/**
 * Facade class providing type-safe access to the UserPreferences associated with Settings
 */
class Settings(
    private val sharedPreferenceWrapper: SharedPreferenceWrapper
) {

    /**
     * Vehicle highlight flags, all defaulting to false; this class never reads them itself.
     */
    enum class VehiclesBooleanPreference(val key: String, val defaultState: Boolean) {
        HIGHLIGHT_CHILD_SEAT("pref-highlight-child-seat", false),
        HIGHLIGHT_BIKE_RACK("pref-highlight-bike-rack", false),
        HIGHLIGHT_TWO_SEATS("pref-highlight-two-seats", false),
        HIGHLIGHT_FOUR_SEATS("pref-highlight-four-seats", false),
        HIGHLIGHT_FIVE_SEATS("pref-highlight-five-seats", false),
        HIGHLIGHT_COMBUSTION("pref-highlight-combustion", false),
        HIGHLIGHT_ELECTRIC("pref-highlight-electric", false),
        HIGHLIGHT_UNKNOWN("pref-highlight-unknown", false)
    }

    /**
     * Map layer toggles with priorities 0 to 4 in declaration order; only LAYERS_TRAFFIC defaults
     * to off.
     */
    enum class DefaultBooleanPreference(
        val key: String,
        val defaultState: Boolean,
        val priority: Int
    ) {
        LAYERS_HOMEAREA("pref-layers-homearea", true, 0),
        LAYERS_SPECIAL_HOMEAREA("pref-layers-special-homearea", true, 1),
        LAYERS_GASSTATIONS("pref-layers-gasstations", true, 2),
        LAYERS_CHARGING_STATIONS("pref-layers-charginstations", true, 3),
        LAYERS_TRAFFIC("pref-layers-traffic", false, 4);

        companion object {
            /**
             * Does a linear scan over the entries, returning null for an unknown key and the first
             * match if two keys were equal.
             */
            fun fromKey(key: String): DefaultBooleanPreference? =
                DefaultBooleanPreference.values().firstOrNull { it.key == key }
        }
    }

    /**
     * Both defaults are computed once, when the enum is initialised, from the first and second
     * elements of the battery-formatted fuel level range.
     */
    enum class FloatPreference(val key: String, val defaultState: Float) {
        FILTER_FUEL_LEVEL_MIN(
            "pref-fuel-level-min",
            FuelLevelUtils.getBatteryFormattedFuelLevelRange().first.toFloat()
        ),
        FILTER_FUEL_LEVEL_MAX(
            "pref-fuel-level-max",
            FuelLevelUtils.getBatteryFormattedFuelLevelRange().second.toFloat()
        )
    }

    // Integer preferences
    enum class IntegerPreference(val key: String, val defaultState: Int) {
        /**
         * The default 0 equals PreferenceMapType.TOPOLOGICAL.ordinal, so an unset map type reads
         * back as topological.
         */
        MAP_TYPE("pref-map_type", 0);

        companion object {
            /**
             * Ordinals are what get stored, so reordering these constants would swap the meaning
             * of values already saved.
             */
            enum class PreferenceMapType {
                TOPOLOGICAL, SATELLITE
            }

            fun fromKey(key: String): IntegerPreference? =
                IntegerPreference.values().firstOrNull { it.key == key }
        }
    }

    // region Map type

    fun getMapType(): Int = with(IntegerPreference.MAP_TYPE) {
        // Returns the raw stored Int; a value other than 0 or 1 matches neither PreferenceMapType.
        sharedPreferenceWrapper.getInt(key, defaultState)
    }

    fun setMapType(value: IntegerPreference.Companion.PreferenceMapType) {
        sharedPreferenceWrapper.putInt(IntegerPreference.MAP_TYPE.key, value.ordinal)
    }
    // endregion

}

package settings.domain

import filter.domain.VehicleFilters

/**
 * The vehicle filters' fuel level range; by default the whole range, which the filters take as no
 * restriction.
 */
enum class FloatPreference(val key: String, val defaultState: Float) {

    FILTER_FUEL_LEVEL_MIN(
        key = "pref-fuel-level-min",
        defaultState = VehicleFilters.DEFAULT_FUEL_LEVEL.first
    ),

    FILTER_FUEL_LEVEL_MAX(
        key = "pref-fuel-level-max",
        defaultState = VehicleFilters.DEFAULT_FUEL_LEVEL.second
    );
}

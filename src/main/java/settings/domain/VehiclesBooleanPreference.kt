/*
 * Lists vehicle highlight toggles, each pairing a stored key with its default value. All eight
 * constants start switched off.
 */
package settings.domain

/**
 * Unlike the other preference enums here, this enum has no findByKey lookup, so resolving a stored
 * key means scanning values() directly.
 */
enum class VehiclesBooleanPreference(val key: String, val defaultState: Boolean) {

    HIGHLIGHT_CHILD_SEAT(
        key = "pref-highlight-child-seat",
        defaultState = false
    ),

    HIGHLIGHT_BIKE_RACK(
        key = "pref-highlight-bike-rack",
        defaultState = false
    ),

    HIGHLIGHT_TWO_SEATS(
        key = "pref-highlight-two-seats",
        defaultState = false
    ),

    HIGHLIGHT_FOUR_SEATS(
        key = "pref-highlight-four-seats",
        defaultState = false
    ),

    HIGHLIGHT_FIVE_SEATS(
        key = "pref-highlight-five-seats",
        defaultState = false
    ),

    HIGHLIGHT_COMBUSTION(
        key = "pref-highlight-combustion",
        defaultState = false
    ),

    HIGHLIGHT_ELECTRIC(
        key = "pref-highlight-electric",
        defaultState = false
    ),

    HIGHLIGHT_UNKNOWN(
        key = "pref-highlight-unknown",
        defaultState = false
    );

}

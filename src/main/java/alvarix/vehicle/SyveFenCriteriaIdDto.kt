/*
 * Lists criterion identifiers and converts a string to the matching constant without throwing.
 */
package alvarix.vehicle

import androidx.annotation.Keep

@Keep
enum class SyveFenCriteriaIdDto {
    IGNITION,
    KEY_IN_IGNITION,
    CARKEY,
    OUTOFAREA,
    FUELCARD,
    PARKCARD,
    LIGHTS,
    HANDBRAKE,
    SUNROOF,
    TRUNK,
    PLUG_EV,
    VEHICLE_NOT_CONNECTED,
    CONVERTIBLE_ROOF,
    IMMOBILIZER,
    GEAR_POSITION,
    OUT_OF_STATION,
    DOOR_LEFT,
    DOOR_LEFT_REAR,
    DOOR_RIGHT,
    DOOR_RIGHT_REAR,
    WINDOW_LEFT,
    WINDOW_LEFT_REAR,
    WINDOW_RIGHT,
    WINDOW_RIGHT_REAR,
    WINDOW_REAR,
    STATION_CHARGING,
    LOW_CHARGE_PENALTY;

    companion object {
        /**
         * Compares each constant's exact, case-sensitive name. Null or an unknown string returns
         * null instead of throwing as valueOf would. For example, "TRUNK" gives TRUNK but "trunk"
         * gives null.
         */
        fun getFromString(stringId: String?): SyveFenCriteriaIdDto? {
            return SyveFenCriteriaIdDto.entries.find { it.name == stringId }
        }
    }
}

/*
 * Maps the transport-layer criteria id onto the rental layer's own enum through one nullable
 * extension function, which callers invoke on a DTO value, or on null, to get a domain constant.
 * Each named constant pairs with the DTO constant of the same name, and the extra UNDEFINED closes
 * the set, so the result is never null.
 */
package cow.rental

import alvarix.vehicle.SyveFenCriteriaIdDto

/**
 * Domain-side copy of SyveFenCriteriaIdDto that keeps the rental layer independent of the
 * transport type. UNDEFINED has no counterpart in the DTO and is produced only for a null id.
 */
enum class SyveFenCriteriaId {
    IGNITION,
    KEY_IN_IGNITION,
    CARKEY,
    OUTOFAREA,
    FUELCARD,
    PARKCARD,
    PLUG_EV,
    LIGHTS,
    HANDBRAKE,
    SUNROOF,
    TRUNK,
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
    LOW_CHARGE_PENALTY,
    UNDEFINED;

    companion object {
        /**
         * Declared as an extension on the nullable DTO type inside the companion, so a caller
         * needs this companion member in scope (imported, or used from within this enum) to write
         * dto.convertFromDtoId(). The when has no else branch, so it must name each DTO constant;
         * a constant added to the DTO stops the build until a mapping line is added here, instead
         * of falling through unnoticed.
         */
        fun SyveFenCriteriaIdDto?.convertFromDtoId(): SyveFenCriteriaId =
            when (this) {
                // A missing id, such as a DTO field left null, yields UNDEFINED instead of
                // throwing.
                null -> UNDEFINED
                SyveFenCriteriaIdDto.IGNITION -> IGNITION
                SyveFenCriteriaIdDto.KEY_IN_IGNITION -> KEY_IN_IGNITION
                SyveFenCriteriaIdDto.CARKEY -> CARKEY
                SyveFenCriteriaIdDto.OUTOFAREA -> OUTOFAREA
                SyveFenCriteriaIdDto.FUELCARD -> FUELCARD
                SyveFenCriteriaIdDto.PARKCARD -> PARKCARD
                SyveFenCriteriaIdDto.PLUG_EV -> PLUG_EV
                SyveFenCriteriaIdDto.LIGHTS -> LIGHTS
                SyveFenCriteriaIdDto.HANDBRAKE -> HANDBRAKE
                SyveFenCriteriaIdDto.SUNROOF -> SUNROOF
                SyveFenCriteriaIdDto.TRUNK -> TRUNK
                SyveFenCriteriaIdDto.VEHICLE_NOT_CONNECTED -> VEHICLE_NOT_CONNECTED
                SyveFenCriteriaIdDto.CONVERTIBLE_ROOF -> CONVERTIBLE_ROOF
                SyveFenCriteriaIdDto.IMMOBILIZER -> IMMOBILIZER
                SyveFenCriteriaIdDto.GEAR_POSITION -> GEAR_POSITION
                SyveFenCriteriaIdDto.OUT_OF_STATION -> OUT_OF_STATION
                SyveFenCriteriaIdDto.DOOR_LEFT -> DOOR_LEFT
                SyveFenCriteriaIdDto.DOOR_LEFT_REAR -> DOOR_LEFT_REAR
                SyveFenCriteriaIdDto.DOOR_RIGHT -> DOOR_RIGHT
                SyveFenCriteriaIdDto.DOOR_RIGHT_REAR -> DOOR_RIGHT_REAR
                SyveFenCriteriaIdDto.WINDOW_LEFT -> WINDOW_LEFT
                SyveFenCriteriaIdDto.WINDOW_LEFT_REAR -> WINDOW_LEFT_REAR
                SyveFenCriteriaIdDto.WINDOW_RIGHT -> WINDOW_RIGHT
                SyveFenCriteriaIdDto.WINDOW_RIGHT_REAR -> WINDOW_RIGHT_REAR
                SyveFenCriteriaIdDto.WINDOW_REAR -> WINDOW_REAR
                SyveFenCriteriaIdDto.STATION_CHARGING -> STATION_CHARGING
                SyveFenCriteriaIdDto.LOW_CHARGE_PENALTY -> LOW_CHARGE_PENALTY
            }
    }
}

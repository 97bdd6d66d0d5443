/*
 * Lists the thirteen actions that can be requested: ignition, doors, mirrors, lights, horn,
 * customer-data deletion, hardware reset, full state and navigation.
 */
package cow.communication.events.fromServer

enum class ActionToExecute {
    ENABLE_IGNITION,
    DOOR_UNLOCK,
    UNFOLD_MIRRORS,
    DELETE_CUSTOMER_DATA,
    DISABLE_IGNITION,
    FLASH_LIGHTS,
    FOLD_MIRRORS,
    GET_FULL_VEHICLE_STATE,
    HONK_HORN,
    LOCK_DOOR,
    RESET_HARDWARE,
    SECURE_DOORS,
    START_NAVIGATION;

}

/*
 * Enumerates the actions to execute as plain constants, with no fields or behaviour of their own.
 */
package com.prironia.cow.communication.events.fromServer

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
    START_NAVIGATION
}

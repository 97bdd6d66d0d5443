/*
 * Fixed set of constants naming vehicle parts and conditions, from doors and windows to ignition,
 * cards and disconnection.
 */
package com.prironia.android.cow.workflow;

public enum SyveFenCriteria {
    BUSINESSAREA,
    LIGHTS,
    DOOR_RIGHT,
    DOOR_LEFT,
    REAR_DOOR_RIGHT,
    REAR_DOOR_LEFT,
    TRUNK,
    KEY,
    FUEL_CARD,
    PARKING_CARD,
    WINDOW_RIGHT,
    WINDOW_LEFT,
    REAR_WINDOW_RIGHT,
    REAR_WINDOW_LEFT,
    HANDBRAKE,
    IGNITION,
    SUNROOF,
    DISCONNECTED
}

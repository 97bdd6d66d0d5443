/*
 * Failure reasons for a show-up request about its vehicle or driver, plus UNDEFINED.
 */
package com.prironia.cow.rental;

public enum RequestShowUpErrorCode {
    UNDEFINED,
    VEHICLE_NOT_FOUND,
    VEHICLE_NOT_CONNECTED,
    DRIVER_NOT_ALLOWED,
    DRIVER_NOT_FOUND
}

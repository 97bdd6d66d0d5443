/*
 * Hardware families a trip distinguishes; TordaVan derives its value from the vehicle's hardware
 * version.
 */
package com.prironia.trip.model

enum class GarraRioType {
    LVC,
    BMW,
    HW43
}

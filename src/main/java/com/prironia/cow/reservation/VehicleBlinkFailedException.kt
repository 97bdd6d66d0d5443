/*
 * Carries the requested vin when a vehicle blink request fails.
 */
package com.prironia.cow.reservation

data class VehicleBlinkFailedException(val vin: String) : Exception()

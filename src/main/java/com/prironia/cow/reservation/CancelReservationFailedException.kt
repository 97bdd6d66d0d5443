/*
 * Exception carrying the VIN whose reservation cancellation failed.
 */
package com.prironia.cow.reservation

data class CancelReservationFailedException(val vin: String): Exception()

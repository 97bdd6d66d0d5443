/*
 * Exception carrying the VIN of a reservation whose cancellation failed.
 */
package cow.reservation

data class CancelReservationFailedException(val vin: String) : Exception()

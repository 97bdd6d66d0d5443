/*
 * Error raised when a vehicle blink request fails, keeping the vehicle's vin.
 */
package cow.reservation

data class VehicleBlinkFailedException(val vin: String) : Exception()

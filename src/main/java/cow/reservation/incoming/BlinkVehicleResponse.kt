/*
 * Closed success-or-failure result of a vehicle blink request, carrying no data.
 */
package cow.reservation.incoming

sealed class BlinkVehicleResponse {
    object BlinkVehicleFailed : BlinkVehicleResponse()
    object BlinkVehicleSuccess : BlinkVehicleResponse()
}

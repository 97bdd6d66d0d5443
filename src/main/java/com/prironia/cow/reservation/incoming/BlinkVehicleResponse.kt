/*
 * Blink reply: success or failure, with no data in either case.
 */
package com.prironia.cow.reservation.incoming

internal sealed class BlinkVehicleResponse {
    object BlinkVehicleSuccess : BlinkVehicleResponse()
    object BlinkVehicleFailed : BlinkVehicleResponse()
}

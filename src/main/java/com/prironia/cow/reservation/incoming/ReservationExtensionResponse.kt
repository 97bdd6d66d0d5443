/*
 * Extension reply; the service treats anything but success as a failure.
 */
package com.prironia.cow.reservation.incoming

internal sealed class ReservationExtensionResponse {
    object ReservationExtensionSuccess : ReservationExtensionResponse()
    object ReservationExtensionFailed : ReservationExtensionResponse()
}

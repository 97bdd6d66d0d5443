/*
 * Cancel reply as two data-less objects, so callers compare them by equality.
 */
package com.prironia.cow.reservation.incoming

internal sealed class CancelReservationResponse {
    object CancelReservationSuccess : CancelReservationResponse()
    object CancelReservationFailed : CancelReservationResponse()
}

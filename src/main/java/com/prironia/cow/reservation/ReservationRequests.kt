/*
 * Requests to reserve, cancel, extend and blink vehicles, keyed by VIN or by reservation UUID. A
 * reservation yields a CowReservation, and an extension yields a Result whose failure is
 * ExtendReservationFailedException.
 */
package com.prironia.cow.reservation

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.v
import com.prironia.rx.model.Result

interface ReservationRequests {

    fun requestReservation(
        vin: String,
        hardwareVersion: String,
        agreedToBeCharged: Boolean,
        paymentProfileId: Long?
    ): v<CowReservation>

    fun requestCancelReservation(vin: String, reason: String): a

    fun requestBlinkVehicle(vin: String, hardwareVersion: String): a

    fun requestExtendReservation(
        hardwareVersion: String,
        reservationUuid: String,
        offerId: String,
        paymentProfileUuid: String
    ): v<Result<Unit, ExtendReservationFailedException>>

}

/*
 * Turns the reserved-vehicle stream into an optional PrebookedVehicle. The result is empty unless
 * the reservation is a Prebooked special reservation.
 */
package com.prironia.map.panel.ui.vehicle.reserved.prebooked

import sysalio.velbetia.sdk.qk.ReservationRepository
import sysalio.velbetia.sdk.rf.PrebookedVehicle
import com.prironia.reservation.model.Reservation
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class PrebookedReservationDataProvider(private val reservationRepo: ReservationRepository) {

    /**
     * Built on first access, so every reader of this property gets the same chain.
     */
    val prebookedReservationDataObservable by lazy {
        reservationRepo.observableGet()
            .E0 { it.toPrebooked() }
            .L()
    }

    private fun Optional<ReservedVehicle>.toPrebooked(): Optional<PrebookedVehicle> {
        val (vehicle) = this
        // A null vehicle, a null reservation or any other kind of special reservation all give
        // empty.
        val prebooked = vehicle?.reservation?.specialReservation as? Reservation.SpecialReservation.Prebooked
            ?: return Optional.empty()
        val expiresAt = prebooked.expiresAt
        return PrebookedVehicle(vehicle.vehicle, expiresAt).toOptional()
    }
}

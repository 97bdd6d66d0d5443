/*
 * Pairs the rental station list with the reserved-vehicle stream and produces an optional
 * StationPrebooked. That entry holds the vehicle, a label for its station and the expiry time.
 * toStationPrebooked is passed to n.n with both sources and does the mapping.
 */
package com.prironia.map.panel.ui.vehicle.reserved.prebooked

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.qk.ReservationRepository
import sysalio.velbetia.sdk.rf.StationPrebooked
import com.prironia.provider.stations.data.RentalStation
import com.prironia.provider.stations.domain.RentalStationProvider
import com.prironia.reservation.model.Reservation
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class StationPrebookedReservationDataProvider(
    private val rentalStationsProvider: RentalStationProvider,
    private val reservationRepo: ReservationRepository
) {
    /**
     * Built on first access, so every reader of this property gets the same chain.
     */
    val stationPrebookedReservationDataObservable by lazy {
        n.n(
            rentalStationsProvider.getStations(),
            reservationRepo.observableGet(),
            ::toStationPrebooked
        ).L()
    }

    private fun toStationPrebooked(
        rentalStations: List<RentalStation>,
        optional: Optional<ReservedVehicle>
    ): Optional<StationPrebooked> {
        val (vehicle) = optional
        // A null vehicle or reservation, or any other kind of special reservation, gives empty.
        val stationBased = vehicle?.reservation?.specialReservation as? Reservation.SpecialReservation.StationBased
            ?: return Optional.empty()
        // The station is matched on the vehicle's stationId; find returns null when none matches.
        val rentalStation = rentalStations.find { it.stationId == vehicle.vehicle.stationId }
        val expires = stationBased.expiresAt
        return StationPrebooked(
            vehicle = vehicle.vehicle,
            stationAddress = rentalStation?.address ?: rentalStation?.name,
            expires = expires
        ).toOptional()
    }
}

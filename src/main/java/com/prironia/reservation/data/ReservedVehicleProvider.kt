/*
 * Turns the reservation held in ReservationRepository into an optional ReservedVehicle, either as
 * stored locally or after checking it against the server through verifyReservation. Both public
 * streams end in resolveLocalReservation, which maps each ReservationState to an optional vehicle:
 * empty for none or invalid, the vehicle itself when valid. An invalid state also attaches a
 * repository clear to its empty result. On the server path, an empty local value becomes
 * NoReservation with no request, while a present one is checked against the reservations fetched
 * for its vehicle's location.
 */
package com.prironia.reservation.data

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logbook
import sysalio.velbetia.sdk.reservation.ReservationApiClient
import sysalio.velbetia.sdk.reservation.ReservationRepository
import sysalio.velbetia.sdk.reservation.ReservationState
import sysalio.velbetia.sdk.reservation.toReservationState
import sysalio.velbetia.sdk.reservation.verifyReservation

import com.prironia.reservation.model.ReservedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.operators.withSideOperation
import com.prironia.utils.LogScope.RESERVATION

class ReservedVehicleProvider(
    private val reservationApiClient: ReservationApiClient,
    private val reservationRepository: ReservationRepository,
    private val scheduler: u
) {

    /**
     * Local path: scheduler is handed to M0, then each stored value goes through
     * toReservationState before being resolved.
     */
    fun observeLocalReservation() = reservationRepository.observableGet()
        .M0(scheduler)
        .toReservationState()
        .o1 { resolveLocalReservation(it) }

    /**
     * Server path: each stored value is checked by fetchServerReservation, and the resulting state
     * is resolved the same way as on the local path.
     */
    fun observeServerReservation() = reservationRepository.observableGet()
        .s1 { fetchServerReservation(it) }
        .o1 { resolveLocalReservation(it) }

    private fun resolveLocalReservation(reservationState: ReservationState): n<Optional<ReservedVehicle>> =
        when (reservationState) {
            ReservationState.NoReservation -> {
                Logbook.info(RESERVATION, "No vehicle reservation locally")
                n.B0(Optional.empty())
            }

            ReservationState.InvalidReservation -> {
                Logbook.warn(RESERVATION, "Invalid vehicle reservation")
                // The type argument is written out because the chained withSideOperation call
                // stops it being inferred from the declared return type.
                n.B0<Optional<ReservedVehicle>>(Optional.empty()).withSideOperation {
                    reservationRepository.completableClear()
                }
            }

            is ReservationState.Valid -> {
                Logbook.info(
                    RESERVATION,
                    "Valid vehicle reservation. " +
                        "Expiration: ${reservationState.reservedVehicle.reservation.expirationDate}"
                )

                n.B0(reservationState.reservedVehicle.toOptional())
            }
        }

    // Checks the locally stored reservation against the reservations known to the server
    private fun fetchServerReservation(localReservation: Optional<ReservedVehicle>) =
        when (val reservedVehicle = localReservation.component1()) {
            // Nothing stored locally, so NoReservation is returned directly with no server
            // request.
            null -> v.C(ReservationState.NoReservation)
            else -> {
                // The fetch is passed as a lambda, so verifyReservation decides when to call it.
                val vehicle = reservedVehicle.vehicle
                verifyReservation(
                    { reservationApiClient.fetchReservedVehicles(vehicle.location) },
                    scheduler,
                    reservedVehicle
                )
            }
        }
}

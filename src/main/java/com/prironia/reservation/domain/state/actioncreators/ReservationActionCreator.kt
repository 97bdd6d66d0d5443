/*
 * Turns each reservation state that carries a pending request into a reservation action, running a
 * chain of guards before the reservation backend is called. reserveFromRequest checks that any
 * pricing belongs to the requested vehicle. It then nests four steps as callbacks: the
 * current-state check, a scan of the vehicle list for another reserved vehicle, the legal check,
 * and reserveWithPricing. Each guard either calls the next callback or ends the chain with its own
 * action, so the nesting order decides which failure wins. Backend errors are mapped to failure
 * actions in the companion, which also reads the consecutive-booking toggle.
 */
package com.prironia.reservation.domain.state.actioncreators

import android.content.Context
import android.location.Location
import sysalio.velbetia.sdk.errors.ErrorResources
import sysalio.velbetia.sdk.h60.l
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.interaction.VehicleInteractionJudge
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.logging.ScopedLogger
import sysalio.velbetia.sdk.reservation.ReservationAction
import sysalio.velbetia.sdk.reservation.ReservationRequest
import sysalio.velbetia.sdk.reservation.ReservationState
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import sysalio.velbetia.sdk.y40.b
import com.prironia.cow.CowDtoConverter
import com.prironia.cow.CowError
import com.prironia.cow.CowException
import com.prironia.cow.client.CowClient
import com.prironia.cow.reservation.CowReservation
import com.prironia.cow.reservation.CowReservationFailedException
import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers
import com.prironia.provider.vehicle.VehicleProvider
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.rx.extensions.justMaybe
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.toggle.data.Feature
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit

/**
 * This class handles progress through the (recursive) reservation state.
 */
class ReservationActionCreator(
        private val context: Context,
        private val cowClient: CowClient,
        userLocationProvider: a<UserLocationProvider>,
        private val vehicleProvider: a<VehicleProvider>,
        private val vehicleInteractionJudge: a<VehicleInteractionJudge>,
        featureTogglesProvider: FeatureTogglesProvider
) : l<n<ReservationState>, n<ReservationAction>> {

    /**
     * User location, or empty when it is not available within a second
     */

    private val userLocation: v<Optional<Location>> = userLocationProvider.get()
            .currentLocation()
            .S(1, TimeUnit.SECONDS)
            .D { it.toOptional() }
            .K { Optional.empty() }

    /**
     * Re-reservation on the same vehicle is possible with consecutive booking
     */
    private val consecutiveBookingEnabled: n<Boolean> = featureTogglesProvider.features()
            .E0 { features -> Feature.CONSECUTIVE_BOOKING in features }

    /**
     * recursiveState itself, not the mapped request, is the receiver of reserveFromRequest, so
     * that reserveAfterStateCheck can take a state from it for its check.
     */
    override fun invoke(recursiveState: n<ReservationState>): n<ReservationAction> =
            recursiveState
                    .n0 { it.getNextRecursiveState() }
                    .n0 { recursiveState.reserveFromRequest(it) }

    /**
     * A null nextRecursiveState means no request is waiting; the value is wrapped with justMaybe.
     */
    private fun ReservationState.getNextRecursiveState(): m<ReservationRequest> =
            b.justMaybe(nextRecursiveState)

    /**
     * Runs its checks in a fixed order, and each check decides whether the next one runs.
     */
    private fun n<ReservationState>.reserveFromRequest(request: ReservationRequest): m<ReservationAction> {
        val vehicle = request.vehicle
        val offers = request.offers
        val paymentProfileId = request.paymentProfileId

        ScopedLogger.info(LogScope.RESERVATION, "Reserving request started")

        // Offers with no VIN, or no offers at all, are accepted. The request throws only when the
        // pricing names a different VIN, before any reservation step runs. Example: offers for VIN
        // A with a request for VIN B throw IllegalStateException.
        if (offers?.vehicle?.vin != null && offers.vehicle.vin != vehicle.vin) {
            throw IllegalStateException("Vehicle pricing was for another vehicle!")
        }

        // The nesting order is the check order: state, vehicle list, legal check, then the backend
        // call. Each inner lambda is invoked only by the guard that encloses it.
        return reserveAfterStateCheck(vehicle = vehicle, offers = offers) {
            checkVehicleListThenReserve(vehicle) {
                checkLegalAndReserve(vehicle) {
                    reserveWithPricing(vehicle, offers, paymentProfileId)
                }
            }
        }
    }

    /**
     * Guards against reserving while the current state is incorrect
     */
    private fun n<ReservationState>.reserveAfterStateCheck(
            vehicle: Vehicle,
            offers: RentalOffers?,
            onCurrentStateCheckPassed: () -> i<ReservationAction>): i<ReservationAction> =
            g0().x { currentState ->
                val reservedVehicle = currentState.reservedVehicle
                // There are three cases. With nothing reserved, the chain continues. If the
                // requested vehicle is already reserved, the result is ConsecutiveBooking only
                // when no further request is pending, and i.p() otherwise. If another vehicle is
                // reserved, the result is AlreadyReserved for the requested vehicle.
                when {
                    reservedVehicle == null -> onCurrentStateCheckPassed()

                    // The same vehicle is already reserved: consecutive booking
                    vehicle == reservedVehicle.vehicle -> {
                        // A state that still holds a nextRecursiveState does not produce a
                        // ConsecutiveBooking action here.
                        when (currentState.nextRecursiveState) {
                            null -> i.y(ReservationAction.ConsecutiveBooking(reservedVehicle.vehicle, offers))
                            else -> i.p()
                        }
                    }
                    else -> i.y(ReservationAction.Failure.AlreadyReserved(vehicle))
                }
            }

    /**
     * Checks whether the user has already reserved another vehicle
     */
    private fun checkVehicleListThenReserve(vehicle: Vehicle, onNoReservedVehicleInTheList: () -> i<ReservationAction>): i<ReservationAction> =
            vehicleProvider.get().getVehicles()
                    .g0()
                    .x { vehicleList ->
                        when (val userReservedVehicle = vehicleList.firstOrNull { vehicleInList -> vehicleInList.reservation != null && vehicleInList != vehicle }) {
                            // Entries equal to the requested vehicle are skipped, so only a
                            // reservation on another vehicle blocks. Unlike the state check, the
                            // failure reports that list entry, not the requested vehicle.
                            null -> onNoReservedVehicleInTheList()
                            else -> i.y(ReservationAction.Failure.AlreadyReserved(userReservedVehicle))
                        }
                    }

    /**
     * Checks whether the vehicle may legally be reserved
     */
    private fun checkLegalAndReserve(vehicle: Vehicle, onLegalCheckPassed: () -> i<ReservationAction>): i<ReservationAction> =
            vehicleInteractionJudge.get().checkReservation(vehicle)
                    .x { legalCheckResult ->
                        when (legalCheckResult) {
                            is VehicleInteractionJudge.LegalCheckResult.Passed -> onLegalCheckPassed()

                            is VehicleInteractionJudge.LegalCheckResult.Failed -> {
                                // The log line holds both the vehicle and the failed check result.
                                ScopedLogger.error(LogScope.RESERVATION, "Reservation failed: $vehicle \n$legalCheckResult")
                                // Because this when is used as an expression, it must cover every
                                // Failed case, so adding a case there requires a branch here.
                                val reason = when (legalCheckResult) {
                                    VehicleInteractionJudge.LegalCheckResult.Failed.UserNotVerified -> ReservationAction.Failure.UserNotVerified

                                    VehicleInteractionJudge.LegalCheckResult.Failed.PaymentMissing -> ReservationAction.Failure.PaymentMissing

                                    // Both of these results map to the same VehicleUnavailable
                                    // failure.
                                    VehicleInteractionJudge.LegalCheckResult.Failed.VehicleNotReservable,
                                    VehicleInteractionJudge.LegalCheckResult.Failed.VehicleUnavailable -> ReservationAction.Failure.VehicleUnavailable
                                }
                                i.y(reason)
                            }
                        }
                    }

    /**
     * Performs the reservation and attaches the user location to the result
     */
    private fun reserveWithPricing(
            vehicle: Vehicle,
            offers: RentalOffers?,
            paymentProfileId: Long?): i<ReservationAction> =
            performReservation2(vehicle, cowClient, paymentProfileId)
                    .v { reservedVehicle ->
                        userLocation
                                .D { location -> ReservationAction.Reserved(reservedVehicle, offers, location.component1()) }
                    }
                    .D { handleReservationFailure(vehicle, it) }

    /**
     * Turns a reservation error into an action using a value taken from the consecutive-booking
     * toggle. toReservationResult throws for any throwable that is not a
     * CowReservationFailedException.
     */
    private fun handleReservationFailure(vehicle: Vehicle, throwable: Throwable): m<ReservationAction> =
            consecutiveBookingEnabled.f0()
                    .z { Companion.toReservationResult(context, vehicle, throwable, it) }

    companion object {

        /**
         * The boolean passed to performReservation is true exactly when a paymentProfileId is
         * given. A successful response becomes a ReservedVehicle, and errors are tested with
         * isDisconnectionError.
         */
        fun performReservation2(vehicle: Vehicle,
                                cowClient: CowClient,
                                paymentProfileId: Long?): i<ReservedVehicle> =
                cowClient.performReservation(vehicle.vin, vehicle.nonNullHardwareVersion, paymentProfileId != null, paymentProfileId)
                        .D { toReservedVehicle(vehicle, it) }
                        .Y()
                        .C { isDisconnectionError(it) }

        /**
         * Keeps every other field of the requested vehicle and replaces only its reservation with
         * the converted one.
         */
        private fun toReservedVehicle(vehicle: Vehicle, cowReservation: CowReservation): ReservedVehicle {
            val reservation = CowDtoConverter.toReservation(cowReservation)
            return ReservedVehicle(vehicle.copy(reservation = reservation))
        }

        private fun isDisconnectionError(it: Throwable): Boolean =
                it == CowException.disconnectionError()

        /**
         * Branch order matters: the consecutive-booking case must come before the general
         * CowReservationFailedException branch, which would otherwise catch it. With the toggle
         * off, the same error falls through to the generic error message.
         */
        fun toReservationResult(context: Context, vehicle: Vehicle, throwable: Throwable, consecutiveBookingEnabled: Boolean): ReservationAction = when {

            // All three conditions must hold; a matching error detail alone is not enough while
            // the toggle is disabled.
            throwable is CowReservationFailedException &&
                    throwable.error?.detail == CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE &&
                    consecutiveBookingEnabled ->

                ReservationAction.Failure.ConsecutiveBookingOnSameVehicle(vehicle)

            // Uses the ErrorResources message for the backend error when one is present, and
            // otherwise a fixed string read from the context.
            throwable is CowReservationFailedException -> {
                val errorMessage = throwable.error
                        ?.let { ErrorResources.getErrorMessage(context, it) }
                        ?: context.getString(2131887725)

                ReservationAction.Failure.ErrorMessage(errorMessage)
            }

            else -> throw IllegalArgumentException("We don't handle throwable case of $throwable")
        }

    }
}

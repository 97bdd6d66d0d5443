/*
 * Turns a stream of reservation states into reservation actions: each state that carries a
 * reservation request starts a chain of checks that ends, if all pass, in a reservation call to
 * the Cow client. Each check either emits its own action (a failure or a pending-pricing action)
 * or calls a lambda holding the next step. The nesting in invoke fixes the order: current state,
 * then the vehicle store's list, then the driver's legal check, then the reservation. A successful
 * reservation is paired with the user's location when one is known. A failed reservation becomes a
 * failure action, and a disconnection error is handed to onErrorComplete.
 */
package reservation.domain.state.actioncreators

import account.LegalCheckResult
import android.content.Context
import android.location.Location
import androidUtils.LogScope
import cow.CowError
import cow.CowException
import cow.common.CowDtoConverter
import cow.cow_client.CowClient
import cow.reservation.CowReservation
import cow.reservation.CowReservationFailedException
import feature.reservation.R
import fn.Logger
import io.reactivex.rxjava3.kotlin.b_2
import jt.VehicleStore
import model.Vehicle
import pricing.data.RentalOffers
import ps.Driver
import reservation.domain.state.ReservationAction
import reservation.domain.state.ReservationRequest
import reservation.domain.state.ReservationState
import reservation.model.ReservedVehicle
import rx.extensions.fromNullable
import rx.model.Optional
import rx.model.toOptional
import sk.Maybe
import sk.MaybeSource
import sk.Observable
import sk.Single
import tk.Function
import tk.Predicate
import userLocation.UserLocationSource
import vv.ErrorMessageFormatter
import cf.Provider
import lh.ActivityComponent
import java.util.concurrent.TimeUnit

/**
 * Acts as a function from the state stream to the action stream. The vehicle store and driver are
 * read from their providers on every request, but the location source is read only once, at
 * construction.
 */
@ActivityComponent
class ReservationActionCreator(
    private val context: Context,
    private val cowClient: CowClient,
    userLocationProvider: Provider<UserLocationSource>,
    private val vehicleProvider: Provider<VehicleStore>,
    private val driver: Provider<Driver>
) : (Observable<ReservationState>) -> Observable<ReservationAction> {

    /**
     * Built once and subscribed again for each successful reservation. Any location error becomes
     * an empty Optional, so a missing location never turns a reservation into a failure.
     */
    private val locationOptional: Single<Optional<Location>> =
        userLocationProvider.get().currentLocation()
            .X(1, TimeUnit.SECONDS)
            .map(LocationToOptional)
            .onErrorReturn { Optional.empty() }

    /**
     * recursiveState is used twice: as the source of requests, and again inside checkCurrentState
     * to read the state as it is when the request is handled.
     */
    override operator fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> =
        recursiveState
            .flatMapMaybe(ReservationRequestExtractor)
            .flatMapMaybe { (vehicle, pricing, paymentProfileId) ->
                Logger.info(LogScope.RESERVATION, "Reserving request started")
                // Throws IllegalStateException when the offers are for another vehicle. For
                // example, pricing for VIN A with a request for VIN B throws. If there is no
                // pricing or it has no VIN, this check is skipped.
                pricing?.vehicle?.vin?.let { vin -> check(vin == vehicle.vin) { "Vehicle pricing was for another vehicle!" } }
                // Each block runs only when the check around it passes. A failing check emits its
                // own action, and the inner steps, including the network reservation, are never
                // reached.
                checkCurrentState(vehicle, pricing, recursiveState) {
                    findReservedVehicle(vehicle) {
                        checkLegality(vehicle) {
                            reserveVehicle(vehicle, pricing, paymentProfileId)
                        }
                    }
                }
            }

    /**
     * Rejects the request when the store lists some other vehicle that already has a reservation.
     */
    private fun findReservedVehicle(vehicle: Vehicle, onNoReservedVehicleInTheList: () -> Maybe<ReservationAction>): Maybe<ReservationAction> =
        vehicleProvider
            .get()
            .observe()
            .h0()
            .flatMapMaybe(ReservedVehicleSelector(onNoReservedVehicleInTheList, vehicle))

    /**
     * Compares the requested vehicle with the vehicle the state already holds as reserved.
     */
    private fun checkCurrentState(vehicle: Vehicle,
                                  offers: RentalOffers?,
                                  recursiveState: Observable<ReservationState>,
                                  onCurrentStateCheckPassed: () -> Maybe<ReservationAction>): Maybe<ReservationAction> =
        recursiveState
            .h0()
            .flatMapMaybe(ReservationStateCheck(onCurrentStateCheckPassed, vehicle, offers))

    /**
     * Asks the driver's legal check about this vehicle. Only LegalCheckPassed goes on to the
     * reservation.
     */
    private fun checkLegality(vehicle: Vehicle, onLegalCheckPassed: () -> Maybe<ReservationAction>): Maybe<ReservationAction> =
        driver
            .get()
            .legalCheck(vehicle)
            .flatMapMaybe(LegalCheckResultHandler(onLegalCheckPassed, vehicle))

    /**
     * The offers are carried through so the success action can hold them. Errors are mapped by
     * toFailureResult, which itself throws for any error other than CowReservationFailedException.
     */
    private fun reserveVehicle(vehicle: Vehicle, offers: RentalOffers?, paymentProfileId: Long?): Maybe<ReservationAction> =
        sendReservation(vehicle, cowClient, paymentProfileId)
            .v<ReservationAction> { reservedVehicle ->
                locationOptional.map(LocationAttacher(reservedVehicle, offers))
            }
            .onErrorReturn { throwable -> toFailureResult(context, vehicle, throwable) }

    companion object {
        /**
         * Only CowReservationFailedException maps to an action. Any other throwable makes this
         * method throw IllegalArgumentException.
         */
        fun toFailureResult(context: Context, vehicle: Vehicle, throwable: Throwable): ReservationAction {
            return when (throwable) {
                is CowReservationFailedException -> {
                    val error = throwable.error
                    // A consecutive booking on the same vehicle gets its own action carrying the
                    // vehicle instead of a message.
                    if (error?.detail == CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE) {
                        ReservationAction.ReservationFailure.ConsecutiveBooking(vehicle)
                    } else {
                        // When the exception has no error, the generic booking error string
                        // resource is used as the message.
                        val s = error
                            ?.let { ErrorMessageFormatter.errorMessage(context, it) }
                            ?: context.getString(R.string.Reservation_Book_Error)
                        ReservationAction.ReservationFailure.FailureMessage(s)
                    }
                }
                else                             -> throw IllegalArgumentException("We don't handle throwable case of $throwable")
            }
        }

        /**
         * The third argument is true exactly when a payment profile id is given. A successful
         * response is turned into a ReservedVehicle for the requested vehicle.
         */
        fun sendReservation(vehicle: Vehicle, cowClient: CowClient, paymentProfileId: Long?): Maybe<ReservedVehicle> =
            cowClient
                .performReservation(vehicle.vin, vehicle.getNonNullHardwareVersion(), paymentProfileId != null, paymentProfileId)
                .map(ReservedVehicleMapper(vehicle))
                .d0()
                .onErrorComplete(DisconnectionFilter)

        private object ReservationRequestExtractor : Function<ReservationState, MaybeSource<ReservationRequest>> {
            // States without a request produce no Maybe value, so they never start a reservation.
            override fun apply(it: ReservationState): MaybeSource<ReservationRequest> = b_2.fromNullable(it.reservationRequest())
        }

        private class ReservationStateCheck(
            private val onCurrentStateCheckPassed: () -> Maybe<ReservationAction>,
            private val vehicle: Vehicle,
            private val offers: RentalOffers?
        ) : Function<ReservationState, MaybeSource<ReservationAction>> {
            override fun apply(t: ReservationState): MaybeSource<ReservationAction> = checkState(t)

            /**
             * If the state already holds this same vehicle as reserved and no request is left, it
             * emits PricingPending with the offers. If it holds a different vehicle, it emits
             * VehicleAlreadyReserved for the requested vehicle. If nothing is reserved, the next
             * step runs.
             */
            fun checkState(state: ReservationState): Maybe<ReservationAction> {
                val reservedVehicle = state.reservedVehicle()
                return when {
                    reservedVehicle != null && reservedVehicle.vehicle == vehicle ->
                        when {
                            state.reservationRequest() == null -> Maybe.just(ReservationAction.PricingPending(reservedVehicle.vehicle, offers))
                            else                               -> Maybe.p()
                        }
                    reservedVehicle != null && reservedVehicle.vehicle != vehicle -> Maybe.just(ReservationAction.ReservationFailure.VehicleAlreadyReserved(vehicle))
                    else                                                          -> onCurrentStateCheckPassed()
                }
            }
        }

        private class ReservedVehicleSelector(
            private  val onNoReservedVehicleInTheList: () -> Maybe<ReservationAction>,
            private  val vehicle: Vehicle
        ) : Function<List<Vehicle>, MaybeSource<ReservationAction>> {
            override fun apply(t: List<Vehicle>): MaybeSource<ReservationAction> = selectReservedVehicle(t)

            fun selectReservedVehicle(vehicleList: List<Vehicle>): MaybeSource<ReservationAction> {
                // Only the first other reserved vehicle in list order is reported. Unlike
                // checkState, the failure names the other vehicle, not the requested one.
                val otherVehicleReserved = vehicleList.firstOrNull { it.reservation != null && it != vehicle }
                return when (otherVehicleReserved) {
                    null -> onNoReservedVehicleInTheList()
                    else -> Maybe.just(ReservationAction.ReservationFailure.VehicleAlreadyReserved(otherVehicleReserved))
                }
            }
        }

        private class LegalCheckResultHandler(
            private val onLegalCheckPassed: () -> Maybe<ReservationAction>,
            private val vehicle: Vehicle
        ) : Function<LegalCheckResult, MaybeSource<ReservationAction>> {
            override fun apply(t: LegalCheckResult): MaybeSource<ReservationAction> = handleLegalResult(t)

            fun handleLegalResult(it: LegalCheckResult): MaybeSource<ReservationAction> {
                return when (it) {
                    is LegalCheckResult.LegalCheckPassed -> onLegalCheckPassed()
                    is LegalCheckResult.LegalCheckFailed -> {
                        // Failed checks are logged together with the vehicle before the failure
                        // action is emitted.
                        Logger.error(LogScope.RESERVATION, "Reservation failed: $vehicle \n$it")

                        val failure = when (it) {
                            LegalCheckResult.LegalCheckFailed.Generic    -> ReservationAction.ReservationFailure.GenericFailure
                            LegalCheckResult.LegalCheckFailed.Restricted -> ReservationAction.ReservationFailure.RestrictedFailure
                            // Blocked and Invalid both map to the same LegalCheckFailure, so later
                            // handling cannot tell them apart.
                            LegalCheckResult.LegalCheckFailed.Blocked    -> ReservationAction.ReservationFailure.LegalCheckFailure
                            LegalCheckResult.LegalCheckFailed.Invalid    -> ReservationAction.ReservationFailure.LegalCheckFailure
                        }
                        Maybe.just(failure)
                    }
                }
            }
        }

        private class ReservedVehicleMapper(val vehicle: Vehicle) : Function<CowReservation, ReservedVehicle> {
            override fun apply(t: CowReservation): ReservedVehicle = toReservedVehicle(t)

            /**
             * Converts the response into a reservation and attaches it to a copy of the requested
             * vehicle, so the vehicle passed in keeps its old reservation field.
             */
            fun toReservedVehicle(cowReservation: CowReservation): ReservedVehicle {
                val reservation = CowDtoConverter.toReservation(cowReservation)
                return ReservedVehicle(vehicle.copy(reservation = reservation))
            }
        }

        private object DisconnectionFilter : Predicate<Throwable> {
            /**
             * Matches by equality with the value returned by CowException.disconnectionError(),
             * not by exception type.
             */
            override fun test(it: Throwable): Boolean = it == CowException.disconnectionError()
        }

        private object LocationToOptional : Function<Location, Optional<Location>> {
            override fun apply(it: Location): Optional<Location> = it.toOptional()
        }

        private class LocationAttacher(private val reservedVehicle: ReservedVehicle, private val offers: RentalOffers?) : Function<Optional<Location>, ReservationAction.ReservationSuccess> {
            override fun apply(t: Optional<Location>): ReservationAction.ReservationSuccess = attachLocation(t)

            fun attachLocation(optional: Optional<Location>): ReservationAction.ReservationSuccess {
                // Destructuring takes the Optional's first component, the location, which may be
                // absent when the location lookup failed or returned nothing.
                val (location) = optional
                return ReservationAction.ReservationSuccess(reservedVehicle, offers, location)
            }
        }
    }
}

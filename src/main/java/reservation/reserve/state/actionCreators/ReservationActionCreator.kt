/*
 * Turns each reservation request found in the reservation state stream into at most one
 * ReservationAction. Each request runs through a fixed chain of guards. First the current state is
 * checked for an existing reservation, then the vehicle list for a reservation on another vehicle,
 * then the account for blocking. Only after that is the server asked to reserve, with the rollover
 * state setting a flag on that call. Each guard receives the next stage as a lambda, so later
 * stages, including the network call, are only subscribed when earlier ones pass. A success is
 * paired with the user's first location, and server errors become failure actions through the
 * companion helpers.
 */
package reservation.reserve.state.actionCreators

import android.content.Context
import android.location.Location
import dagger.Lazy
import app.logging3.Logger2
import app.reservation.di.ReservationRolloverStateInteractor
import app.reservation.state.Reserving
import app.reservation.state.ReservationState
import app.reservation4.RolloverDialogState
import account.AccountStatus
import androidUtils.LogScope
import app.config.VehicleAccountSource
import cow.CowError
import cow.CowException
import cow.cow_client.CowClient
import cow.common.CowDtoConverter
import cow.messages.CowErrorMessages
import cow.reservation.CowReservationFailedException
import feature.reservations.reserve.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes
import model.Vehicle
import scopes.Injectable
import vehicle2.VehicleProvider2
import pricing.data.RentalOffers
import reservation.model.ReservedVehicle
import reservation.reserve.state.ReservationAction
import rx.extensions.toMaybe
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

/**
 * Execute a new reservation for a given vehicle. The result is a [ReservationAction] describing the
 * reservation success or failure.
 *
 * @see [Reserving] Payload for this ActionCreator
 * @see [ReservationAction] for possible valid action
 *
 */
@Injectable
class ReservationActionCreator(
    private val context: Context,
    private val cowClient: CowClient,
    userLocationProvider: Lazy<UserLocationStreams>,
    private val vehicleProvider: Lazy<VehicleProvider2>,
    private val driver: Lazy<VehicleAccountSource>,
    private val reservationRolloverStateInteractor: ReservationRolloverStateInteractor,
) : (Observable<ReservationState>) -> Observable<ReservationAction> {

    // first known location, or empty if none arrives within a second or the lookup fails
    private val locationStream: Single<Optional<Location>> =
        userLocationProvider.get().firstLocation
            .timeout(1, TimeUnit.SECONDS)
            .map { it.toOptional() }
            .onErrorReturn { Optional.empty() }

    // fail if another vehicle in the list already has a reservation
    private fun findOtherReservationImpl(
        vehicle: Vehicle,
        onNoReservedVehicleInTheList: () -> Maybe<ReservationAction>,
    ): Maybe<ReservationAction> =
        vehicleProvider.get().observe()
            .firstOrError()
            .flatMapMaybe { vehicles ->
                val otherReservedVehicle = vehicles.firstOrNull { vehicleInList ->
                    vehicleInList.reservation != null && vehicleInList != vehicle
                }
                // The match excludes the requested vehicle by equality, so a reservation on the
                // requested vehicle never blocks its own request. The failure carries the other
                // reserved vehicle, unlike the state check, which reports the requested one.
                if (otherReservedVehicle != null)
                    Maybe.just(
                        ReservationAction.ReservationFailure.ConcurrentBooking(otherReservedVehicle)
                    )
                else
                    onNoReservedVehicleInTheList()
            }

    // check that we don't already have an active reservation
    private fun checkCurrentStateImpl(
        vehicle: Vehicle,
        offers: RentalOffers?,
        recursiveState: Observable<ReservationState>,
        onCurrentStateCheckPassed: () -> Maybe<ReservationAction>,
    ): Maybe<ReservationAction> =
        recursiveState.firstOrError()
            .flatMapMaybe { state: ReservationState ->
                val currentReservation = state.activeReservation
                // There are three outcomes, based on the first state emitted when this chain
                // subscribes. With no active reservation, the chain continues. If the same vehicle
                // is already reserved, the chain ends without a network call. If a different
                // vehicle is reserved, it fails as ConcurrentBooking carrying the requested
                // vehicle.
                when {
                    currentReservation == null ->
                        onCurrentStateCheckPassed()
                    vehicle == currentReservation.vehicle ->
                        if (state.reserveRequest == null)
                            // With no pending reserveRequest, the offers are re-emitted for the
                            // held reservation; null offers are passed on as null. While a request
                            // is still pending, the chain ends empty, so a repeated request for
                            // the same vehicle produces no action.
                            Maybe.just(
                                ReservationAction.SetReservedFlexPriceOffers(
                                    currentReservation.vehicle, offers
                                )
                            ) // we have the same reservation, replay these offers (if they're there)
                        else
                            Maybe.empty() // we have the same reservation, do nothing
                    else ->
                        Maybe.just(ReservationAction.ReservationFailure.ConcurrentBooking(vehicle))
                }
            }

    // check that the account is allowed to reserve
    private fun checkLegalImpl(
        vehicle: Vehicle,
        onLegalCheckPassed: () -> Maybe<ReservationAction>,
    ): Maybe<ReservationAction> =
        driver.get().fetchAccount(vehicle)
            .flatMapMaybe { status: AccountStatus ->
                when (status) {
                    is AccountStatus.Ready -> {
                        // Only a Ready account reaches the reservation call; every Blocked case
                        // ends below with a failure action.
                        onLegalCheckPassed()
                    }
                    is AccountStatus.Blocked -> {
                        // Logs the vehicle and the blocking status before mapping the status to a
                        // failure.
                        Logger2.error(LogScope.RESERVATION, "Reservation failed: $vehicle \n$status")
                        Maybe.just(
                            when (status) {
                                AccountStatus.Blocked.NotLoggedIn ->
                                    ReservationAction.ReservationFailure.UserLoggedOut

                                AccountStatus.Blocked.Unavailable ->
                                    ReservationAction.ReservationFailure.TncsDeclined

                                // Both of these statuses map to the same IncompleteAccount
                                // failure.
                                AccountStatus.Blocked.NotCollectible,
                                AccountStatus.Blocked.BlockedByNotifications ->
                                    ReservationAction.ReservationFailure.IncompleteAccount
                            }
                        )
                    }
                }
            }

    // perform the reservation
    private fun reserveVehicleImpl(
        vehicle: Vehicle,
        offers: RentalOffers?,
        paymentProfileId: Long?,
    ): Maybe<ReservationAction> =
        // the rollover state decides whether the reservation may roll over
        reservationRolloverStateInteractor.observeRolloverInfo(vehicle.vin).flatMapMaybe { rolloverState ->
            val isRolloverEnabled = rolloverState.rolloverDialogState is RolloverDialogState.Show
            // perform the actual reservation
            performReservation(vehicle, cowClient, paymentProfileId, isRolloverEnabled)
                // query location
                .flatMapSingle<ReservationAction> { reservedVehicle: ReservedVehicle ->
                    locationStream.map { (vehicleLocation) ->
                        ReservationAction.ReservationSuccess(reservedVehicle, offers, vehicleLocation)
                    }
                }
                // map errors to a failure action
                .onErrorReturn { throwable: Throwable -> toErrorState(context, vehicle, throwable) }
        }

    /**
     * flatMapMaybe merges the inner chains, so a new request state arriving before an earlier
     * chain finishes starts a second chain, and their actions can interleave. recursiveState is
     * also handed down so that the state check reads the state seen when its chain subscribes.
     */
    override fun invoke(
        recursiveState: Observable<ReservationState>,
    ): Observable<ReservationAction> =
        recursiveState
            .flatMapMaybe { Maybes.toMaybe(it.reserveRequest) }
            .flatMapMaybe { (vehicle, offers, paymentProfileId): Reserving ->
                Logger2.debug(LogScope.RESERVATION, "Reserving request started")
                // Guards against offers priced for a different car. Offers that are null, or whose
                // vehicle has no vin, skip the check. For example, offers for vin A with a request
                // for vin B throw here. Because the throw happens inside the flatMapMaybe mapper,
                // it reaches the returned Observable as an error and terminates it.
                val pricedVehicle = offers?.vehicle
                if (pricedVehicle?.vin != null && pricedVehicle.vin != vehicle.vin)
                    throw IllegalStateException("Vehicle pricing was for another vehicle!")

                // The nesting fixes the order: state check, then vehicle list, then account, then
                // the reservation call. A failure at any stage emits that stage's action and never
                // subscribes to the later stages.
                checkCurrentStateImpl(vehicle, offers, recursiveState) {
                    findOtherReservationImpl(vehicle) {
                        checkLegalImpl(vehicle) {
                            reserveVehicleImpl(vehicle, offers, paymentProfileId)
                        }
                    }
                }
            }

    /**
     * Holds helpers that take the client and context as parameters instead of reading the instance
     * fields.
     */
    companion object {
        // Convert an error from the reservation call to a failure action
        fun toErrorState(
            context: Context,
            vehicle: Vehicle,
            throwable: Throwable,
        ): ReservationAction {
            // This runs before the type check below. The detail is compared by reference with ===,
            // and a null error or detail skips this branch.
            if (throwable is CowReservationFailedException && throwable.error?.detail === CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE)
                return ReservationAction.ReservationFailure.ConsecutiveReservation(vehicle)
            // errors other than reservation failures are not handled here
            else if (throwable !is CowReservationFailedException)
                // Any other throwable is rethrown from inside onErrorReturn in reserveVehicleImpl,
                // so the stream receives an error rather than a failure action.
                throw IllegalArgumentException("We don't handle throwable case of $throwable")

            // When the exception carries an error body, its converted message is used; when error
            // is null, the localized fallback string is shown instead.
            val serverMessage = throwable.error?.let {
                CowErrorMessages.toErrorMessage(context, it)
            } ?: context.getString(R.string.reservation_error_fallback)

            return ReservationAction.ReservationFailure.ReservationServerRejection(serverMessage)
        }

        /**
         * Calls the client with the vehicle's vin and hardware version. hasPaymentInfo is derived
         * from the profile id, so a null id sends false together with the null id. The returned
         * reservation DTO is converted and set on a copy of the vehicle. An error equal to the
         * client's disconnection error completes empty, so no action is emitted for it. Other
         * errors pass through to toErrorState.
         */
        fun performReservation(
            vehicle: Vehicle,
            cowClient: CowClient,
            paymentProfileId: Long?,
            isReservationRolloverEnabled: Boolean,
        ): Maybe<ReservedVehicle> =
            cowClient.performReservation(
                vehicle.vin,
                vehicle.nonNullHardwareVersion,
                hasPaymentInfo = paymentProfileId != null,
                paymentProfileId,
                isReservationRolloverEnabled
            )
                .map { cowReservation ->
                    ReservedVehicle(
                        vehicle.copy(
                            reservation = CowDtoConverter.toReservation(cowReservation)
                        )
                    )
                }
                .toMaybe()
                .onErrorComplete { throwable -> throwable == CowException.disconnectionError() }
    }
}

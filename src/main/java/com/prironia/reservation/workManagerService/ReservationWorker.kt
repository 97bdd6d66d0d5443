/*
 * Performs a vehicle reservation in the background as a WorkManager Rx worker. When the work is
 * subscribed to, it first clears the current notification. It then decodes a RadarHit from the
 * input data and resolves the matching location from the first list the cities provider emits.
 * Next it creates the reservation through the API client, stores it in the repository and moves
 * the map focus to the reserved vehicle. Reservation errors are logged and may raise a failure
 * notification, and the chain then completes, so the work still reports success. The companion's
 * enqueueWork schedules a one-time request that waits for a connected network.
 */
package com.prironia.reservation.workManagerService

import android.content.Context
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import sysalio.velbetia.sdk.cities.CitiesProvider
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.reservation.ReservationApiClient
import sysalio.velbetia.sdk.reservation.ReservationRepository
import sysalio.velbetia.sdk.rxjava.Completable
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Single
import sysalio.velbetia.sdk.toggles.FeatureTogglesProvider
import sysalio.velbetia.sdk.work.Constraints
import sysalio.velbetia.sdk.work.WorkManager
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.communication.serialization.internal.moshi
import com.prironia.map.focus.VehicleSelected
import com.prironia.model.InputVehicle
import com.prironia.model.Location
import com.prironia.radar.push.RadarHit
import com.prironia.reservation.ReservationFailedException
import com.prironia.reservation.data.dto.CreateReservationRequest
import com.prironia.toggle.data.Feature
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit

class ReservationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val notificationUtil: NotificationUtil,
    private val citiesProvider: CitiesProvider,
    private val reservationRepository: ReservationRepository,
    private val reservationApiClient: ReservationApiClient,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val featureTogglesProvider: FeatureTogglesProvider
) : RxWorker(context, workerParameters) {

    /**
     * Success is emitted only after the reservation Completable completes, and any error reaching
     * this point becomes a failure result.
     */
    override fun createWork(): Single<Result> = performReservation()
        .doOnSubscribe { clearNotification() }
        .andThen(Single.just(Result.success()))
        .onErrorReturn { failureResult(it) }

    private fun performReservation(): Completable {

        // Captured by the failure notification lambda below; it is set before the chain is
        // returned, so that lambda always sees the parsed vehicle.
        var inputVehicle: InputVehicle? = null

        // The input must hold RadarHit JSON under this key. A missing key or a null parse result
        // throws here, while createWork is still building the chain rather than inside it.
        val radarHit = inputData.getString("workManagerVehicleRequest")?.let {
            moshi.value.adapter(RadarHit::class.java).fromJson(it)
        } ?: throw IllegalStateException("Not all values are provided")

        // A vehicle without a position cannot be booked, because the request needs its latitude
        // and longitude.
        val location = radarHit.inputVehicle.pos ?: throw IllegalArgumentException()

        val bookingRequest = CreateReservationRequest(
            vin = radarHit.inputVehicle.vin,
            latitude = location.latitude,
            longitude = location.longitude
        )

        inputVehicle = radarHit.inputVehicle

        // Every error from tryToReserve is swallowed: after the toggle check, ignoreElements
        // completes normally. The log and the notification run once for each toggle value emitted,
        // which is at most one.
        return tryToReserve(radarHit, bookingRequest)
            .onErrorResumeNext { e ->
                observeConsecutiveBooking()
                    .doOnNext { isReservationEnabled ->
                        Logger.d(
                            LogScope.RESERVATION,
                            "Failed to reserve a vehicle from notification",
                            e
                        )
                        // Other errors, such as a location that cannot be found, are only logged
                        // and show no notification.
                        if (e is ReservationFailedException) {
                            NotificationUtil.showReservationFailedNotification(
                                applicationContext,
                                e,
                                inputVehicle,
                                isReservationEnabled
                            )
                        }
                    }
                    .ignoreElements()
            }
    }

    /**
     * Reads only the first locations list. If the provider completes without emitting,
     * firstOrError fails with NoSuchElementException.
     */
    private fun tryToReserve(
        radarHit: RadarHit,
        bookingRequest: CreateReservationRequest
    ) = citiesProvider.locations()
        .firstOrError()
        .map { locations -> findLocation(radarHit, locations) }
        .flatMapCompletable { location ->
            reservationApiClient.createReservation(location, bookingRequest)
                .flatMapCompletable { reservedVehicle ->
                    reservationRepository.completablePut(reservedVehicle)
                        .doOnComplete {
                            // Runs only after the repository write completes, so the focus never
                            // points at a reservation that was not stored.
                            focusChangeInteractor.changeFocus(
                                VehicleSelected(reservedVehicle.vehicle)
                            )
                        }
                }
        }

    // Matches the hit's location alias against the aliases or, ignoring case, the name of each location.
    private fun findLocation(radarHit: RadarHit, locations: List<Location>) =
        locations.first {
            // For example, the alias "berlin" matches a location named "Berlin" even without an
            // alias entry. A null alias matches nothing, so first throws NoSuchElementException.
            radarHit.locationAlias != null && (it.locationAliases.contains(radarHit.locationAlias) || it.name.equals(
                radarHit.locationAlias,
                true
            ))
        }

    /**
     * Failure carries no output data, so callers cannot tell causes apart.
     */
    private fun failureResult(e: Throwable): Result = Result.failure()

    private fun clearNotification() {
        notificationUtil.clear()
    }

    // Waits up to 500 ms for non-empty feature toggles and treats a timeout as no features enabled.
    private fun observeConsecutiveBooking(): Observable<Boolean> =
        featureTogglesProvider.features().filter { features ->
            features.isNotEmpty()
        }
            .take(1)
            .timeout(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            .onErrorReturnItem(emptyList())
            .map { features ->
                features.contains(Feature.CONSECUTIVE_BOOKING)
            }

    companion object {
        /**
         * workManagerData should carry the RadarHit JSON under "workManagerVehicleRequest", which
         * performReservation reads.
         */
        fun enqueueWork(workManagerData: Data, context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(ReservationWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workManagerData)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    /**
     * Takes only the two arguments WorkManager supplies, so every other constructor dependency
     * must come from the implementation.
     */
    interface ReservationWorkerFactory {
        fun create(context: Context, workerParameters: WorkerParameters): ReservationWorker
    }
}

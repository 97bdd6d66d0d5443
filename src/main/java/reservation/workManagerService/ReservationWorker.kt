/*
 * Runs a vehicle reservation in the background from data passed in through WorkManager.
 * enqueueWork schedules a one-time request that waits for a connected network; createWork then
 * parses a RadarHit from the input JSON, turns its vehicle position into a
 * CreateReservationRequest, resolves the matching Location from the cities provider and calls
 * booking.reserve. Notifications mark the reservation as in progress and, for a
 * ReservationFailedException, as failed. A successful reservation moves the map focus to the
 * reserved vehicle, and any error in the stream ends the work as failed.
 */
package reservation.workManagerService

import android.content.Context
import androidUtils.LogScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import booking.Booking
import cities.CitiesProvider
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import focus.FocusChangeInteractor
import holder.StateHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import map.focus.VehicleSelected
import model.Location
import radar.push.RadarHit
import reservation.ReservationFailedException
import reservation.data.dto.CreateReservationRequest

class ReservationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val notificationUtil: NotificationUtil,
    private val citiesProvider: CitiesProvider,
    private val booking: Booking,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val moshi: StateHolder<Moshi>
) : RxWorker(context, workerParameters) {

    private fun reserveFromNotification(): Completable {
        // Kept outside the chain so that later steps, which only see the request, and the error
        // handler can still reach the parsed hit.
        var radarHit: RadarHit? = null
        // A missing key or JSON that parses to null skips every step and ends at the
        // IllegalStateException thrown at the end.
        return inputData.getString("workManagerVehicleRequest")
            ?.let { moshi.value.adapter(RadarHit::class.java).fromJson(it) }
            ?.let {
                radarHit = it
                // A vehicle without a position cannot be reserved; this throws while the
                // Completable is being built, not through it.
                val pos = it.inputVehicle.pos ?: throw IllegalArgumentException()
                CreateReservationRequest(
                    vin = it.inputVehicle.vin,
                    lat = pos.latitude,
                    lng = pos.longitude
                )
            }
            ?.run { buildReservation(radarHit!!, this) }
            ?.doOnError { error ->
                Logger.d(LogScope.RESERVATION, "Failed to reserve a vehicle from notification", error)
                // Only reservation failures get a notification; other errors are just logged.
                if (error is ReservationFailedException) {
                    notificationUtil.showReservationFailed(error, radarHit!!.inputVehicle)
                }
            }
            ?: throw IllegalStateException("Not all values are provided")
    }

    private fun buildReservation(
        radarHit: RadarHit,
        request: CreateReservationRequest
    ): Completable {
        return citiesProvider.observe()
            .h0()
            .map {
                // findLocation throws when no location matches the alias, which fails the
                // Completable.
                findLocation(
                    it,
                    radarHit.locationAlias
                )
            }
            .flatMapCompletable {
                // The reserved vehicle becomes the map focus, and the reservation result itself is
                // then discarded.
                booking.reserve(it, request)
                    .doOnSuccess { reservedVehicle ->
                        focusChangeInteractor.changeFocus(VehicleSelected(reservedVehicle.vehicle))
                    }
                    .ignoreElement()
            }
    }

    override fun createWork(): Single<Result> {
        // The in-progress notification appears on subscription; completion maps to success and
        // every stream error to failure, so WorkManager does not retry.
        return reserveFromNotification()
            .doOnSubscribe { notificationUtil.showReservationInProgress() }
            .andThen(Single.just(Result.success()))
            .onErrorReturn { Result.failure() }
    }

    interface ReservationWorkerFactory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): ReservationWorker
    }

    companion object {
        /**
         * Callers must put the RadarHit JSON under the key workManagerVehicleRequest in
         * workManagerData.
         */
        fun enqueueWork(
            workManagerData: Data,
            context: Context
        ) {
            val networkConstraint =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val oneTimeWorkRequest =
                OneTimeWorkRequest.Builder(ReservationWorker::class.java)
                    .setConstraints(networkConstraint)
                    .setInputData(workManagerData)
                    .build()
            WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)
        }

        // Matches a location by one of its aliases or, ignoring case, by its name.
        private fun findLocation(locations: List<Location>, locationAlias: String?): Location {
            // first throws NoSuchElementException when nothing matches, including for an empty
            // list or a null alias.
            return locations.first { location ->
                locationAlias?.let {
                    location.locationAliases.contains(it) || location.name.equals(
                        it,
                        true
                    )
                } ?: false
            }

        }
    }
}

/*
 * Runs a background job that reserves the vehicle carried in a radar notification and reports the
 * outcome to WorkManager. `enqueue` schedules the job with the caller's input data, and
 * `createWork` is the entry point. `createWork` clears the radar notification when the chain is
 * subscribed. It then decodes the vehicle from the input, picks the matching location from the
 * first city list emitted, books the vehicle, stores it and focuses the map on it. Any error is
 * logged, may post a failure notification, and becomes a failed result.
 */
package reservation.reserve.workManagerService

import android.content.Context
import androidUtils.LogScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ui.contracts.FocusChangeSource
import app.location2.LocationListSource
import app.logging3.Logger2
import map.focus.VehicleSelected
import model.Location
import kotlin.Lazy
import radar.push.RadarHit
import reservation.ReservationFailedException
import reservation.data.dto.CreateReservationRequest
import reservation2.ReservationRepository
import reservation2.ReservationRepository2

class ReservationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val notificationUtil: NotificationUtil,
    private val citiesProvider: LocationListSource,
    private val reservationApiClient: ReservationRepository,
    private val reservationRepository: ReservationRepository2,
    private val focusChangeInteractor: FocusChangeSource,
    private val moshi: Lazy<Moshi>,
) : RxWorker(context, workerParameters) {
    /**
     * Lets the worker be built with the runtime context and parameters while its other
     * dependencies are supplied by the implementing factory.
     */
    interface WorkerFactory {
        fun create(context: Context, workerParameters: WorkerParameters): ReservationWorker
    }

    /**
     * The booking is stored before the focus event is dispatched, so the map is told about the
     * vehicle only after `completablePut` finishes. `firstOrError` takes just the current city
     * list, so the work does not keep listening for updates.
     */
    private fun reserveAtLocation(radarHit: RadarHit, e: CreateReservationRequest): Completable =
        citiesProvider
            .observe()
            .firstOrError()
            .map { cities -> findMatchingLocation(cities, radarHit.locationAlias) }
            .flatMapCompletable { closestLocation ->
                reservationApiClient
                    .createBooking(closestLocation, e)
                    .flatMap { reservedVehicle -> reservationRepository.completablePut(reservedVehicle).andThen(Single.just(reservedVehicle)) }
                    .doOnSuccess { reservedVehicle -> focusChangeInteractor.dispatchFocus(VehicleSelected(reservedVehicle.vehicle)) }
                    .ignoreElement()
            }

    private fun reserveFromNotification(): Completable {
        // `enqueue` must be given `Data` holding the `RadarHit` JSON under this key.
        val vehicleJson = inputData.getString("workManagerVehicleRequest")
        // A missing key, or JSON that decodes to null, throws `IllegalStateException` here.
        val notificationData = vehicleJson?.let { moshi.value.adapter(RadarHit::class.java).fromJson(it) } ?: throw IllegalStateException("Not all values are provided")
        val createReservationRequest = CreateReservationRequest(notificationData.inputVehicle.vin)
        val vehicle = notificationData.inputVehicle
        return reserveAtLocation(notificationData, createReservationRequest).doOnError { error ->
            Logger2.error(LogScope.RESERVATION, "Failed to reserve a vehicle from notification", error)
            // Only `ReservationFailedException` posts a failure notification. Other errors are
            // only logged, and all of them still reach `createWork` as errors.
            if (error is ReservationFailedException) {
                notificationUtil.showReservationFailed(error, vehicle)
            }
        }
    }

    /**
     * The radar notification is cancelled when the reservation starts; a failure posts its own
     * notification in its place.
     */
    override fun createWork(): Single<ListenableWorker.Result> = reserveFromNotification()
        .doOnSubscribe { notificationUtil.cancelRadarNotification() }
        .andThen(Single.just(ListenableWorker.Result.success()))
        .onErrorReturn { throwable -> errorToResult(throwable) }

    companion object {
        /**
         * Returns the first city whose alias list holds the alias exactly, or whose name equals it
         * ignoring case. For example, the alias "berlin" matches a city named "Berlin". A null
         * alias matches nothing, so `first` throws `NoSuchElementException`.
         */
        private fun findMatchingLocation(
            cities: List<Location>,
            locationAlias: String?,
        ) = cities.first { city ->
            locationAlias?.let {
                city.locationAliases.contains(locationAlias) || city.name.equals(locationAlias, ignoreCase = true)
            } ?: false
        }

        /**
         * Each call enqueues a new, unnamed one-time request, so repeated calls schedule separate
         * reservations. The request runs only while a network connection is available.
         */
        fun enqueue(workManagerData: Data, context: Context) {
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val request =
                OneTimeWorkRequest
                    .Builder(ReservationWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(workManagerData)
                    .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    /**
     * Every throwable maps to `failure()`, so WorkManager does not retry the reservation.
     */
    private fun errorToResult(throwable: Throwable): ListenableWorker.Result = when (throwable) {
        else -> ListenableWorker.Result.failure()
    }
}

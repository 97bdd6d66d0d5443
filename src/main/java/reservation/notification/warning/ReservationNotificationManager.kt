/*
 * Decides which reservation notification to show for the reserved vehicle and keeps the last
 * decision in NotificationPayloadStorage. Each vehicle emission goes through resolveNotification.
 * A missing or expired reservation clears storage and yields empty; otherwise the stored payload
 * is read once, turned into a new payload by buildNotification and written back before it is
 * emitted. A fresh warning time needs the app in the foreground and a user location, and is the
 * expiration minus walking minutes minus five. Every collaborator is a dagger.Lazy resolved on
 * use.
 */
package reservation.notification.warning

import dagger.Lazy
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.config.ConnectionSnapshot
import io.reactivex.rxjava3.functions.Function
import geo.pixelsToTiles
import geo.DistanceCalculator
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import notification.NotificationPayloadStorage
import org.threeten.bp.ZonedDateTime
import reservation.model.Reservation
import reservation.model.ReservedVehicle
import reservation.notification.NotificationPayload
import reservation.notification.data.NotificationType
import reservation.vehicles.data.ReservedVehicleProvider
import rx.model.Optional
import rx.model.toOptional
import javax.inject.Singleton
import userLocation.UserLocationStreams

@Singleton
class ReservationNotificationManager(
    private val foregroundStateProvider: Lazy<ConnectionSnapshot>,
    private val reservedVehicleProvider: Lazy<ReservedVehicleProvider>,
    private val reservationNotificationRepository: Lazy<NotificationPayloadStorage>,
    private val userLocationProvider: Lazy<UserLocationStreams>,
    private val scheduler: Lazy<Scheduler>
) {

    /**
     * Both streams use switchMapSingle, so a new vehicle emission drops the resolution still
     * running for the previous one; they differ only in which provider stream drives them.
     */
    fun observeForeground(): Observable<Optional<NotificationPayload>> {
        return reservedVehicleProvider.get()
            .getServerReservedVehicle()
            .switchMapSingle(::resolveNotification)
    }

    fun observeBackground(): Observable<Optional<NotificationPayload>> {
        return reservedVehicleProvider.get()
            .observeReservedVehicle()
            .switchMapSingle(::resolveNotification)
    }

    /**
     * Build the notification using the previously saved notification payload.
     */
    private fun buildNotification(
        reservedVehicle: ReservedVehicle,
        notificationPayload: NotificationPayload?
    ): Single<NotificationPayload> {
        val warningDate = notificationPayload?.warningDate

        // A stored payload with no warning date gets a freshly computed normal payload, and one
        // still flagged false whose date has passed takes the warning path. Any other stored
        // payload is reused with the current vehicle. For example, after the warning path sets the
        // flag to true, later calls land in the last branch, where normalize turns
        // WARNING_WITH_SOUND into WARNING.
        return if (notificationPayload == null || warningDate == null) {
            defaultNotification(reservedVehicle)
        } else if (shouldSendWarning(notificationPayload.carDistanceUnreachable, warningDate)) {
            immediateNotification(reservedVehicle)
        } else {
            Single.just(
                NotificationPayload(
                    notificationPayload.carDistanceUnreachable,
                    notificationPayload.notificationType.normalize(),
                    warningDate,
                    reservedVehicle
                )
            )
        }
    }

    /**
     *  Create a notification that warns with sound once the recalculated warning time has passed.
     */
    private fun immediateNotification(reservedVehicle: ReservedVehicle): Single<NotificationPayload> {
        return warningTimeFor(reservedVehicle).map(WarningPayloadMapper(reservedVehicle))
    }

    private fun defaultNotification(reservedVehicle: ReservedVehicle): Single<NotificationPayload> {
        return warningTimeFor(reservedVehicle).map(NormalPayloadMapper(reservedVehicle))
    }

    private fun isExpired(reservation: Reservation): Boolean = reservation.expirationDate.isPast()

    private fun resolveNotification(vehicleOptional: Optional<ReservedVehicle>): Single<Optional<NotificationPayload>> {
        // Destructuring reads the Optional's value, which is null when it is empty.
        val (reservedVehicle) = vehicleOptional

        return if (reservedVehicle == null || isExpired(reservedVehicle.reservation)) {
            // Clearing before emitting empty means a later reservation starts without the old
            // warning date.
            reservationNotificationRepository.get().completableClear()
                .andThen(Single.just<Optional<NotificationPayload>>(Optional.empty()))
        } else {
            reservationNotificationRepository.get()
                .observableGet()
                .subscribeOn(scheduler.get())
                .firstOrError()
                .flatMap { (payload) -> buildNotification(reservedVehicle, payload) }
                .flatMap {
                    // The new payload is saved before it is emitted, so the next resolution reads
                    // it as the previous payload.
                    reservationNotificationRepository.get()
                        .completablePut(it).andThen(Single.just(it.toOptional()))
                }
        }
    }

    private fun warningTimeFor(reservedVehicle: ReservedVehicle): Single<Optional<ZonedDateTime>> {
        // Deferring moves the foreground check and the location request to subscription time, so
        // each subscriber gets a current answer.
        return Single.defer { loadWarningTime(reservedVehicle) }
    }

    // Empty when the app is not in the foreground or the user location does not arrive in time.
    private fun loadWarningTime(reservedVehicle: ReservedVehicle): SingleSource<Optional<ZonedDateTime>> {
        return if (!foregroundStateProvider.get().observe()) {
            Single.just(Optional.empty<ZonedDateTime>())
        } else {
            val reservation = reservedVehicle.reservation
            // A ten-second timeout on the given scheduler caps the wait; only a timeout becomes
            // empty (this one, or the location's own, which ends it without a location), while
            // other errors still fail the stream.
            userLocationProvider.get().firstLatLngWithTimeout
                .timeout(10, TimeUnit.SECONDS, scheduler.get())
                .map(ExpirationTimeMapper(reservedVehicle, reservation))
                .onErrorResumeNext(TimeoutFallback)
        }
    }

    /**
     * Sets the flag to true and the type to WARNING_WITH_SOUND only when a warning time exists and
     * has already passed. An empty time or one still ahead gives a NORMAL payload with the flag
     * false, so the warning path can run again on a later emission.
     */
    private class WarningPayloadMapper(
        private val reservedVehicle: ReservedVehicle
    ) : Function<Optional<ZonedDateTime>, NotificationPayload> {

        override fun apply(optional: Optional<ZonedDateTime>): NotificationPayload {
            val (warningTime) = optional
            return if (warningTime != null && warningTime.isPast()) {
                NotificationPayload(true, NotificationType.WARNING_WITH_SOUND, warningTime, reservedVehicle)
            } else {
                NotificationPayload(false, NotificationType.NORMAL, warningTime, reservedVehicle)
            }
        }
    }

    /**
     * The type is always NORMAL; the flag records whether the computed warning time has already
     * passed and is false when no time could be computed.
     */
    private class NormalPayloadMapper(
        private val reservedVehicle: ReservedVehicle
    ) : Function<Optional<ZonedDateTime>, NotificationPayload> {

        override fun apply(optional: Optional<ZonedDateTime>): NotificationPayload {
            val (warningTime) = optional
            return if (warningTime == null) {
                NotificationPayload(false, NotificationType.NORMAL, null, reservedVehicle)
            } else {
                NotificationPayload(warningTime.isPast(), NotificationType.NORMAL, warningTime, reservedVehicle)
            }
        }
    }

    private class ExpirationTimeMapper(
        private val reservedVehicle: ReservedVehicle,
        private val reservation: Reservation
    ) : Function<LatLng, Optional<ZonedDateTime>> {

        override fun apply(userLatLng: LatLng): Optional<ZonedDateTime> {
            // pixelsToTiles turns the computed distance into the value used as walking minutes.
            val distanceToProvider = DistanceCalculator.distanceBetween(userLatLng, reservedVehicle.vehicle.coordinates)
            val walkingDurationMinutes = distanceToProvider.pixelsToTiles()
            return warningTimeOf(reservation, walkingDurationMinutes).toOptional()
        }
    }

    private object TimeoutFallback : Function<Throwable, SingleSource<Optional<ZonedDateTime>>> {

        override fun apply(throwable: Throwable): SingleSource<Optional<ZonedDateTime>> =
            if (throwable is TimeoutException || throwable is NoSuchElementException) Single.just(Optional.empty<ZonedDateTime>())
            else Single.error(throwable)
    }

    companion object {

        private fun NotificationType.normalize(): NotificationType {
            // The when has no else branch, so a new NotificationType value will not compile until
            // it is mapped here.
            return when (this) {
                NotificationType.WARNING, NotificationType.WARNING_WITH_SOUND -> NotificationType.WARNING
                NotificationType.NORMAL -> NotificationType.NORMAL
            }
        }

        /**
         * Compares with the current time taken at each call, so the same date can flip from future
         * to past between calls.
         */
        private fun ZonedDateTime.isPast(): Boolean = this < ZonedDateTime.now()

        // Expiration time minus the walking time and a five-minute buffer.
        private fun warningTimeOf(reservation: Reservation, walkingDurationMinutes: Long): ZonedDateTime {
            // Example: an expiration of 12:30 with 7 walking minutes gives 12:30 minus 7 minus 5,
            // which is 12:18.
            return reservation.expirationDate
                .minusMinutes(walkingDurationMinutes)
                .minusMinutes(5)
        }

        private fun shouldSendWarning(carDistanceUnreachable: Boolean, warningDate: ZonedDateTime): Boolean {
            // A stored flag of true always yields false, so a payload already marked past is
            // reused rather than recomputed.
            return !carDistanceUnreachable && warningDate.isPast()
        }
    }

}

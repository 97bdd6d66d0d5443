/*
 * Reads the current reservation state once from the manager's foreground stream.
 */
package reservation.notification.ui

import reservation.notification.warning.ReservationNotificationManager
import io.reactivex.rxjava3.core.Single

class ReservationNotificationPresenter(
    private val reservationNotificationInteractor: ReservationNotificationManager) {

    /**
     * firstOrError errors if the stream completes without emitting; the lambda destructures the
     * first component of the emitted value.
     */
    fun observeState(): Single<ReservationState> =
        reservationNotificationInteractor.observeForeground().firstOrError().map { (notificationPayload) ->
            if (notificationPayload == null) {
                ReservationState.empty()
            } else {
                ReservationState.of(notificationPayload)
            }
        }
}

/*
 * On start, subscribes to the manager's background stream and, on the main thread, shows the
 * notification for each emission whose first component is non-null and hides it otherwise. start
 * must be called for any updates to reach the handler.
 */
package reservation.notification.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import javax.inject.Singleton
import reservation.notification.warning.ReservationNotificationManager
import rx.observers.subscribeStrictly

@Singleton
class ReservationNotificationSupervisor(
    private val notificationInteractor: ReservationNotificationManager,
    private val reservationNotificationHandler: ReservationNotificationHandler,
    private val mainThread: Scheduler
) : Startable {

    override fun start() {
        notificationInteractor.observeBackground()
            .observeOn(mainThread)
            .subscribeStrictly {
                // apply returns its non-null receiver, so the run branch executes only when
                // component1 is null.
                it.component1()
                    ?.apply { reservationNotificationHandler.show(this) }
                    ?: run { reservationNotificationHandler.hide() }
            }
    }
}

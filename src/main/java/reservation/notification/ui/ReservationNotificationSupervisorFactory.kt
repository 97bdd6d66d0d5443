/*
 * Builds notification supervisors for injection. get resolves three providers in turn (the
 * reservation manager, the notification handler and a scheduler) and passes them to
 * createSupervisor, which calls the constructor. create only stores the providers, so none is
 * resolved until get runs.
 */
package reservation.notification.ui

import dagger.internal.Factory
import reservation.notification.warning.ReservationNotificationManager
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class ReservationNotificationSupervisorFactory(
    private val notificationInteractor: Provider<ReservationNotificationManager>,
    private val reservationNotificationHandler: Provider<ReservationNotificationHandler>,
    private val mainThread: Provider<Scheduler>) : Factory<ReservationNotificationSupervisor> {

    /**
     * Each call builds a new supervisor with freshly resolved dependencies; nothing is cached
     * here.
     */
    override fun get(): ReservationNotificationSupervisor {
        val notificationInteractor = this.notificationInteractor.get()
        val reservationNotificationHandler = this.reservationNotificationHandler.get()
        // The scheduler passed on here is the one bound under this name by the injection setup.
        val mainThread = this.mainThread.get()

        return createSupervisor(notificationInteractor, reservationNotificationHandler, mainThread)
    }

    companion object {

        @JvmStatic
        fun create(
            notificationInteractor: Provider<ReservationNotificationManager>,
            reservationNotificationHandler: Provider<ReservationNotificationHandler>,
            mainThread: Provider<Scheduler>): ReservationNotificationSupervisorFactory =
            ReservationNotificationSupervisorFactory(
                notificationInteractor,
                reservationNotificationHandler,
                mainThread)

        /**
         * Builds a supervisor from already resolved dependencies; the argument order matches the
         * constructor.
         */
        fun createSupervisor(
            notificationInteractor: ReservationNotificationManager,
            reservationNotificationHandler: ReservationNotificationHandler,
            mainThread: Scheduler): ReservationNotificationSupervisor =
            ReservationNotificationSupervisor(notificationInteractor, reservationNotificationHandler, mainThread)
    }
}

/*
 * Builds notification workers from a context and worker parameters supplied at creation time, plus
 * a presenter and handler resolved from providers. Unlike the other factories here it does not
 * implement the injection Factory interface; the implementation class delegates to createWorker.
 */
package reservation.notification.ui

import android.content.Context
import androidx.work.WorkerParameters
import javax.inject.Provider

class ReservationNotificationWorkerFactory(
    private val reservationNotificationPresenter: Provider<ReservationNotificationPresenter>,
    private val reservationNotificationHandler: Provider<ReservationNotificationHandler>) {

    /**
     * Resolves the presenter and handler on every call, while the context and parameters come from
     * the caller, so each worker gets its own runtime arguments.
     */
    fun createWorker(
        context: Context,
        workerParameters: WorkerParameters): ReservationNotificationWorker {
        val reservationNotificationPresenter = this.reservationNotificationPresenter.get()
        val reservationNotificationHandler = this.reservationNotificationHandler.get()

        return createWorker(
            context,
            workerParameters,
            reservationNotificationPresenter,
            reservationNotificationHandler)
    }

    companion object {

        @JvmStatic
        fun create(
            reservationNotificationPresenter: Provider<ReservationNotificationPresenter>,
            reservationNotificationHandler: Provider<ReservationNotificationHandler>): ReservationNotificationWorkerFactory =
            ReservationNotificationWorkerFactory(
                reservationNotificationPresenter,
                reservationNotificationHandler)

        /**
         * Builds a worker from fully resolved arguments, in constructor order.
         */
        fun createWorker(
            context: Context,
            workerParameters: WorkerParameters,
            reservationNotificationPresenter: ReservationNotificationPresenter,
            reservationNotificationHandler: ReservationNotificationHandler): ReservationNotificationWorker =
            ReservationNotificationWorker(
                context,
                workerParameters,
                reservationNotificationPresenter,
                reservationNotificationHandler)
    }
}

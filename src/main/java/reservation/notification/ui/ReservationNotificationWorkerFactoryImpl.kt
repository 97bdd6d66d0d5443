/*
 * Adapts the worker factory to the worker's own Factory interface by forwarding create to
 * createWorker.
 */
package reservation.notification.ui

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

class ReservationNotificationWorkerFactoryImpl(
    private val delegateFactory: ReservationNotificationWorkerFactory): ReservationNotificationWorker.Factory {

    override fun create(context: Context, workerParameters: WorkerParameters): ReservationNotificationWorker =
        delegateFactory.createWorker(context, workerParameters)

    companion object {

        // InstanceFactory returns this one adapter instance on every get.
        @JvmStatic
        fun create(delegateFactory: ReservationNotificationWorkerFactory): Provider<ReservationNotificationWorker.Factory> =
            InstanceFactory.create(ReservationNotificationWorkerFactoryImpl(delegateFactory))
    }
}

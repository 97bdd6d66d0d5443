package reservation.reserve.workManagerService

import android.content.Context
import androidx.work.WorkerParameters
import reservation.work.ReservationWorkerFactory as ReservationWorkerDelegateFactory
import dagger.internal.InstanceFactory as f_2
import javax.inject.Provider as a_2

/**
 * ReservationWorkerFactory uses [delegateFactory] to provide an instance of [ReservationWorker]
 */
class ReservationWorkerFactory(private val delegateFactory: ReservationWorkerDelegateFactory) : ReservationWorker.WorkerFactory {
    /**
     * Every worker comes from delegateFactory; this class adds no state of its own.
     */
    override fun create(context: Context, workerParameters: WorkerParameters): ReservationWorker = delegateFactory.createWorker(context, workerParameters)

    companion object {
        // Exposes the factory as a provider for code that expects one.
        @JvmStatic
        fun createProvider(delegateFactory: ReservationWorkerDelegateFactory): a_2<ReservationWorker.WorkerFactory> = f_2.create(ReservationWorkerFactory(delegateFactory))
    }
}

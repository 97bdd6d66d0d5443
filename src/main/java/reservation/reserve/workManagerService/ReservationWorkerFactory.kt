package reservation.reserve.workManagerService

import android.content.Context
import androidx.work.WorkerParameters
import factories.ReservationWorkerDelegateFactory
import h7.f_2
import qa.a_2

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
        fun createProvider(delegateFactory: ReservationWorkerDelegateFactory): a_2<ReservationWorker.WorkerFactory> = f_2.a(ReservationWorkerFactory(delegateFactory))
    }
}

/*
 * Adapts the `reservation.work` factory to `ReservationWorker.WorkerFactory` by forwarding
 * `create` to its `createWorker`. `createProvider` wraps one adapter in a `Provider` that returns
 * that same instance on every `get`.
 */
package reservation.reserve.workManagerService

import android.content.Context
import androidx.work.WorkerParameters
import reservation.work.ReservationWorkerFactory as ReservationWorkerDelegateFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * ReservationWorkerFactory uses [delegateFactory] to provide an instance of [ReservationWorker]
 */
class ReservationWorkerFactory(private val delegateFactory: ReservationWorkerDelegateFactory) : ReservationWorker.WorkerFactory {
    override fun create(context: Context, workerParameters: WorkerParameters): ReservationWorker = delegateFactory.createWorker(context, workerParameters)

    companion object {
        // Makes the provider builder callable from Java as a static method on the class.
        @JvmStatic
        fun createProvider(delegateFactory: ReservationWorkerDelegateFactory): Provider<ReservationWorker.WorkerFactory> = InstanceFactory.create(ReservationWorkerFactory(delegateFactory))
    }
}

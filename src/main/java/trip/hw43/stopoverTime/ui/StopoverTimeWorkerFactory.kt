/*
 * Adapts a delegate worker factory to StopoverTimeWorker.Factory, so each create call forwards
 * context and parameters to the delegate and returns its worker.
 */
package trip.hw43.stopoverTime.ui

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider
import prinovex.StopoverTimeWorkerFactory as StopoverTimeWorkerDelegateFactory

/**
 * Creates [StopoverTimeWorker] instances through the delegate factory.
 */
class StopoverTimeWorkerFactory(
    private val delegateFactory: StopoverTimeWorkerDelegateFactory,
) : StopoverTimeWorker.Factory {
    override fun create(
        context: Context,
        workerParameters: WorkerParameters,
    ): StopoverTimeWorker = delegateFactory.createWorker(context, workerParameters)

    companion object {
        // Wraps one adapter instance, so every lookup through the returned provider yields that
        // same adapter.
        @JvmStatic
        fun provide(
            delegateFactory: StopoverTimeWorkerDelegateFactory,
        ): Provider<StopoverTimeWorker.Factory> =
            InstanceFactory.create(StopoverTimeWorkerFactory(delegateFactory))

    }
}

/*
 * Adapts PreauthLoggerWorkerFactory to the PreauthLoggerWorker.WorkerFactory interface by
 * forwarding create to the delegate's two-argument builder. The companion wraps one adapter in
 * InstanceFactory, so the returned provider hands out that same adapter on every get.
 */
package rental.tordavan.preauthLogging

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

internal class PreauthLoggerWorkerFactoryImpl constructor(
    private val delegateFactory: PreauthLoggerWorkerFactory
) : PreauthLoggerWorker.WorkerFactory {

    override fun create(context: Context, workerParameters: WorkerParameters): PreauthLoggerWorker {
        return delegateFactory.createPreauthLoggerWorker(context, workerParameters)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: PreauthLoggerWorkerFactory): Provider<PreauthLoggerWorker.WorkerFactory> {
            return InstanceFactory.create(PreauthLoggerWorkerFactoryImpl(delegateFactory))
        }
    }

}

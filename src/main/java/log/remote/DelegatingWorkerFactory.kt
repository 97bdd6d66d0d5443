/*
 * Adapts the app-level SendAppLogsWorkerFactory to the SendAppLogsWorker.SendAppLogsWorkerFactory
 * interface, forwarding each create call unchanged to the delegate's createWorker.
 */
package log.remote

import android.content.Context
import androidx.work.WorkerParameters
import app.logs.SendAppLogsWorkerFactory as SendAppLogsWorkerDelegateFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider

class DelegatingWorkerFactory(
    private val delegateFactory: SendAppLogsWorkerDelegateFactory
) : SendAppLogsWorker.SendAppLogsWorkerFactory {

    override fun create(
        context: Context,
        workerParameters: WorkerParameters
    ): SendAppLogsWorker =
        delegateFactory.createWorker(context, workerParameters)

    companion object {
        // Wraps one adapter in an InstanceFactory, so the returned provider hands out that same
        // adapter instance on every get.
        @JvmStatic
        fun create(delegateFactory: SendAppLogsWorkerDelegateFactory): Provider<SendAppLogsWorker.SendAppLogsWorkerFactory> =
            InstanceFactory.create(DelegatingWorkerFactory(delegateFactory))
    }
}

/*
 * Builds SendAppLogsWorker instances for WorkManager from injected providers. create only stores
 * the three providers, so nothing is resolved until createWorker runs. createWorker takes the
 * context and WorkerParameters, which are known only when the worker is made. It pulls a zipper,
 * the API and a call wrapper from their providers and hands all five values to newInstance, which
 * calls the worker constructor.
 */
package app.logs

import android.content.Context
import androidx.work.WorkerParameters
import communication.net.AuthenticatedCallWrapper
import log.domain.LogsToTextZipper
import log.remote.SendAppLogsWorker
import javax.inject.Provider

class SendAppLogsWorkerFactory(
  private val logsToTextZipper: Provider<LogsToTextZipper>,
  private val remoteAppLogsApi: Provider<RemoteAppLogsApi>,
  private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) {
  /**
   * Every call asks each provider again, so whether workers share these objects depends on how the
   * providers are scoped.
   */
  fun createWorker(context: Context, workerParameters: WorkerParameters): SendAppLogsWorker =
      newInstance(context, workerParameters, logsToTextZipper.get(), remoteAppLogsApi.get(),
      authenticatedCallWrapper.get())

  companion object {
    @JvmStatic
    fun create(
      logsToTextZipper: Provider<LogsToTextZipper>,
      remoteAppLogsApi: Provider<RemoteAppLogsApi>,
      authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
    ): SendAppLogsWorkerFactory = SendAppLogsWorkerFactory(logsToTextZipper, remoteAppLogsApi,
        authenticatedCallWrapper)

    fun newInstance(
      context: Context,
      workerParameters: WorkerParameters,
      logsToTextZipper: LogsToTextZipper,
      remoteAppLogsApi: RemoteAppLogsApi,
      authenticatedCallWrapper: AuthenticatedCallWrapper
    ): SendAppLogsWorker = SendAppLogsWorker(context, workerParameters, logsToTextZipper,
        remoteAppLogsApi, authenticatedCallWrapper)
  }
}

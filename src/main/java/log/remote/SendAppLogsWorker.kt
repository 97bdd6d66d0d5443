/*
 * Uploads zipped app logs to the server as a WorkManager job. enqueue schedules a one-time request
 * that waits for a network connection. When the job runs, createWork zips the logs through
 * LogsToTextZipper and posts the file as a multipart part via RemoteAppLogsApi, wrapped by
 * AuthenticatedCallWrapper. It then maps the outcome to a WorkManager result, asking for a retry
 * on error until the attempt limit is passed.
 */
package log.remote

import android.content.Context
import androidUtils.LogScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import log.domain.LogsToTextZipper
import app.logging3.Logger2
import app.logs.RemoteAppLogsApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class SendAppLogsWorker constructor(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val logsToTextZipper: LogsToTextZipper,
    private val remoteAppLogsApi: RemoteAppLogsApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // runAttemptCount starts at 0, so with a limit of 3 the runs counted 0 to 3 try the upload
        // and the run counted 4 fails at once without uploading.
        if (workerParameters.runAttemptCount > MAX_RUN_ATTEMPTS) {
            Logger2.log(LogScope.LOG, "Failed to send logs to the server: Retry limit is reached ")
            return Single.just(Result.failure())
        }
        // The success result is emitted only after the upload completable finishes, because
        // andThen waits for it.
        return logsToTextZipper
            .getZippedLogs()
            .flatMap { file ->
                authenticatedCallWrapper
                    .wrapCompletable(
                        completable = remoteAppLogsApi.postAppLogs(
                            appLogs = file.absolutePath.toFilePart()
                        ),
                        withSmartRetry = false
                    )
                    .andThen(Single.just(Result.success()))
            }
            .doOnSubscribe {
                Logger2.log(LogScope.LOG, "Trying to send logs to the server")
            }
            .doOnSuccess {
                Logger2.log(LogScope.LOG, "App Logs have been sent successfully")
            }
            .onErrorReturn {
                Logger2.log(LogScope.LOG, "Failed to send logs to the server: $it")
                // Let WorkManager run the work again with the configured backoff
                Result.retry()
            }
    }

    /**
     * Treats the receiver string as a file path and streams that file as a form-data part named
     * logFile, keeping the file's own name.
     */
    private fun String.toFilePart(): MultipartBody.Part {
        val file = File(this)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
        return MultipartBody.Part.createFormData(
            name = "logFile",
            filename = file.name,
            body = requestBody
        )
    }

    /**
     * Lets the worker be built with its dependencies injected, since WorkManager itself only
     * supplies the context and parameters.
     */
    interface SendAppLogsWorkerFactory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): SendAppLogsWorker
    }

    companion object {
        /**
         * Uses plain enqueue rather than unique work, so each call queues a separate upload
         * request.
         */
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val sendAppLogsRequest = OneTimeWorkRequest.Builder(SendAppLogsWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueue(sendAppLogsRequest)
        }

        private const val MAX_RUN_ATTEMPTS = 3
    }
}

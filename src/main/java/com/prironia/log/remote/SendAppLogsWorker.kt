/*
 * Uploads the app's zipped logs to the server as a background WorkManager job. enqueue schedules a
 * one-shot request that waits for a network connection. createWork then zips the logs, sends the
 * file as a multipart part through the authenticated wrapper and maps the outcome to a work
 * Result. Errors turn into retries with exponential backoff starting at two minutes, until the run
 * attempt count passes three.
 */
package com.prironia.log.remote

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.okhttp.MediaType.Companion.toMediaType
import sysalio.velbetia.sdk.okhttp.MultipartBody
import sysalio.velbetia.sdk.okhttp.RequestBody.Companion.asRequestBody
import sysalio.velbetia.sdk.remotelogs.RemoteAppLogsApi
import sysalio.velbetia.sdk.rxjava.Single
import sysalio.velbetia.sdk.work.Constraints
import sysalio.velbetia.sdk.work.WorkManager
import com.prironia.communication.net.AuthenticatedCallWrapper
import com.prironia.log.domain.LogsToTextZipper
import com.prironia.utils.LogScope
import java.io.File
import java.util.concurrent.TimeUnit

class SendAppLogsWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val logsToTextZipper: LogsToTextZipper,
    private val remoteAppLogsApi: RemoteAppLogsApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
) : RxWorker(context, workerParameters) {

    /**
     * Builds a worker from only the two arguments WorkManager supplies; implementations provide
     * the remaining constructor dependencies.
     */
    interface WorkerFactory {
        fun create(context: Context, workerParameters: WorkerParameters): SendAppLogsWorker
    }

    companion object {
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest = OneTimeWorkRequestBuilder<SendAppLogsWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    override fun createWork(): Single<Result> {
        // runAttemptCount starts at zero, so runs 0 through 3 try the upload and the fifth run
        // returns failure without uploading.
        if (workerParameters.runAttemptCount > 3) {
            Logger.logEvent(LogScope.LOG, "Failed to send logs to the server: Retry limit is reached ")
            return Single.just(Result.failure())
        } else {
            return logsToTextZipper.zipLogs().flatMap { file ->
                createLogFilePart(file.absolutePath)
                    .let {
                        // The Completable from the wrapped upload must complete before
                        // Result.success is emitted.
                        authenticatedCallWrapper.wrapSingle(remoteAppLogsApi.uploadLogs(it), false)
                    }
                    .andThen(Single.just(Result.success()))
            }.doOnSubscribe {
                Logger.logEvent(LogScope.LOG, "Trying to send logs to the server")
            }.doOnSuccess {
                Logger.logEvent(LogScope.LOG, "App Logs have been sent successfully")
            }.onErrorReturn { e ->
                Logger.logEvent(LogScope.LOG, "Failed to send logs to the server: $e")
                // Any error from zipping or uploading becomes a retry rather than a failed Single,
                // so WorkManager reschedules using the backoff set in enqueue.
                Result.retry()
            }
        }
    }

    /**
     * Builds the part the upload API takes: form field logFile, with the file's own name as the
     * filename.
     */
    private fun createLogFilePart(path: String): MultipartBody.Part {
        val file = File(path)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaType())

        return MultipartBody.Part.createFormData(
            "logFile",
            file.name,
            requestBody,
        )
    }
}

/*
 * A WorkManager job that decodes the JSON radar message placed in its input data by
 * BackgroundRadarReceiver, stores it in the pending-message repository and turns it into a
 * notification. VehicleNotFound shows a cancel notification. VehicleFound is converted by the
 * provider into notification info, which NotificationUtil shows. enqueueWork schedules the job as
 * a one-time request that waits for a network connection.
 */
package com.prironia.radar.push

import android.content.Context

import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import sysalio.velbetia.sdk.inject.Lazy
import sysalio.velbetia.sdk.logging.Log
import sysalio.velbetia.sdk.notification.RadarNotificationInfo
import sysalio.velbetia.sdk.radar.PendingRadarMessageRepository
import sysalio.velbetia.sdk.radar.RadarNotificationProvider
import sysalio.velbetia.sdk.rx.Maybe
import sysalio.velbetia.sdk.rx.Single
import sysalio.velbetia.sdk.work.Constraints
import sysalio.velbetia.sdk.work.WorkManager

import com.prironia.communication.notifications.NotificationUtil
import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.push.RadarPushMessage
import com.prironia.push.VehicleFound
import com.prironia.push.VehicleNotFound
import com.prironia.radar.push.BackgroundRadarReceiver.Companion.EXTRA_CM_RADAR_MESSAGE_SERIALIZED_NAME
import com.prironia.utils.LogScope

class RadarPushWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val radarNotificationProvider: Lazy<RadarNotificationProvider>,
    private val notificationUtil: Lazy<NotificationUtil>,
    private val pendingRadarMessageRepository: Lazy<PendingRadarMessageRepository>
): RxWorker(context, workerParameters) {
    /**
     * Takes only context and parameters, so an implementation must supply the three Lazy
     * dependencies itself.
     */
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): RadarPushWorker
    }

    private fun showCancel() {
        NotificationUtil.showRadarCancelNotification(applicationContext)
    }

    private fun deliverResult(info: RadarNotificationInfo) {
        notificationUtil.get().showRadarNotification(info)
    }

    private fun loadRadarMessageMaybe(): Maybe<RadarNotificationInfo> {
        val serializedMessage = inputData.getString(EXTRA_CM_RADAR_MESSAGE_SERIALIZED_NAME)
        // Missing input leaves the message null, which falls into the else branch below and ends
        // as success with nothing shown.
        val cmMessage: RadarPushMessage? = if (serializedMessage == null) {
            null
        } else {
            val moshi = getMoshi().value
            moshi.adapter(RadarPushMessage::class.java).fromJson(serializedMessage)
        }
        // The message is saved before branching, even when it is null or of an unhandled type, so
        // a later ServerRadarResult.register can load it and handle it in the app.
        pendingRadarMessageRepository.get().save(cmMessage)

        return when (cmMessage) {
            is VehicleNotFound -> {
                showCancel()
                // Empty, not an error: the cancel notification is the whole result, and
                // defaultIfEmpty below turns it into success.
                Maybe.empty()
            }
            is VehicleFound -> {
                // An error from the provider's Single reaches onErrorReturn in createWork and ends
                // the work as failure.
                radarNotificationProvider.get().createNotificationInfo(cmMessage).toMaybe()
            }
            else -> {
                Maybe.empty()
            }
        }
    }

    /**
     * There are three outcomes. Delivered info gives success, an empty Maybe (not found or unknown
     * type) gives success through defaultIfEmpty, and an error is logged and gives failure, which
     * WorkManager does not retry.
     */
    override fun createWork(): Single<Result> {
        return loadRadarMessageMaybe()
            .doOnSuccess { deliverResult(it) }
            .map { Result.success() }
            .onErrorReturn { error ->
                Log.error(LogScope.RADAR, "Failed to updateTo radar push", error)
                Result.failure()
            }
            .defaultIfEmpty(Result.success())
    }

    companion object {
        fun enqueueWork(
            workManagerData: Data,
            context: Context
        ) {
            // The request stays queued until a connected network is available.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val workRequest = OneTimeWorkRequest.Builder(RadarPushWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workManagerData)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}

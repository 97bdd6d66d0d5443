/*
 * Runs one background pass of the reservation notification. The presenter loads a payload, and
 * handlePayload cancels the notification for a null payload or shows it otherwise. The outcome is
 * then mapped to a worker Result. Scheduler.enqueue queues a request that waits for a network
 * connection.
 */
package com.prironia.reservation.notification.ui

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.reservationnotification.NotificationPayloadResult
import sysalio.velbetia.sdk.reservationnotification.ReservationNotificationHandler
import sysalio.velbetia.sdk.reservationnotification.ReservationNotificationPresenter

class ReservationNotificationWorker(
        context: Context,
        workerParameters: WorkerParameters,
        private val reservationNotificationPresenter: ReservationNotificationPresenter,
        private val reservationNotificationHandler: ReservationNotificationHandler
) : RxWorker(context, workerParameters) {

    /**
     * WorkManager's default factory only calls a (Context, WorkerParameters) constructor, so this
     * factory has to supply the presenter and the handler.
     */
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): ReservationNotificationWorker
    }

    companion object Scheduler {
        /**
         * Each call enqueues a new, non-unique request, so repeated calls queue separate runs.
         */
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val workRequest = OneTimeWorkRequest.Builder(ReservationNotificationWorker::class.java).setConstraints(constraints).build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    override fun createWork(): v<Result> {
        val work = reservationNotificationPresenter.loadNotificationPayload()
                .r(::handlePayload)
                .D(::successResult)
                .K(::failureResult)
        return work
    }

    private fun handlePayload(result: NotificationPayloadResult) {
        val payload = result.payload
        if (payload == null)
            reservationNotificationHandler.cancelNotification()
        else
            reservationNotificationHandler.showNotification(payload)
    }

    private fun successResult(result: NotificationPayloadResult): Result {
        return Result.c()
    }

    /**
     * Every throwable maps to the same Result, and its type is not inspected.
     */
    private fun failureResult(throwable: Throwable): Result {
        return Result.a()
    }
}

/*
 * Background work that takes one reservation state from the presenter, shows or hides the
 * notification based on its first component, and reports success. Any error in the chain becomes
 * Result.failure, which WorkManager does not retry. enqueueWork schedules a one-time run that
 * waits for a connected network, and the update receiver calls it for each broadcast. The Factory
 * interface lets construction supply the presenter and handler along with WorkManager's context
 * and parameters.
 */
package reservation.notification.ui

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class ReservationNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val reservationNotificationPresenter: ReservationNotificationPresenter,
    private val reservationNotificationHandler: ReservationNotificationHandler,
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        return reservationNotificationPresenter.observeState()
            .doOnSuccess(Consumer {
                it.component1()
                    ?.apply { reservationNotificationHandler.show(this) }
                    ?: run { reservationNotificationHandler.hide() }
            })
            .map(SuccessMapper)
            .onErrorReturn(::toFailureResult)
    }

    /**
     * The throwable is dropped; only the failure result is reported.
     */
    private fun toFailureResult(throwable: Throwable): Result {
        return Result.failure()
    }

    companion object {
        fun enqueueWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<ReservationNotificationWorker>()
                .setConstraints(constraints)
                .build()

            // A plain, non-unique enqueue, so repeated broadcasts can queue several runs.
            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }

    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): ReservationNotificationWorker
    }
}

/*
 * RxJava mapping function that turns any ReservationState into WorkManager's success result,
 * ignoring the state; apply delegates to toSuccessResult.
 */
package reservation.notification.ui

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function

internal object SuccessMapper : Function<ReservationState, ListenableWorker.Result> {

    override fun apply(it: ReservationState): ListenableWorker.Result = toSuccessResult(it)

    fun toSuccessResult(it: ReservationState): ListenableWorker.Result = ListenableWorker.Result.success()
}

/*
 * Wraps a single status-carrying response so that over-query-limit results are retried on a timer
 * and, if they persist, replaced by a fixed default. StatusCheck turns that status into an error.
 * retryWhen, with AsOverLimit and checkRetryLimit, decides whether to resubscribe. onError maps
 * the final over-limit failure to defaultValue, and converter turns each accepted response into
 * the result type.
 */
package app.retry

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import request.google.GoogleStatusWrapper
import request.google.OverLimitException
import request.google.Status
import java.util.concurrent.TimeUnit

class OverLimitRetry<U : GoogleStatusWrapper, T : Any>
constructor(private val defaultValue: T,
            private val count: Int = 3,
            private val delay: Long = 300,
            private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
            private val retryScheduler: Scheduler = Schedulers.computation(),
            private val converter: (U) -> T) :
        SingleTransformer<U, T> {

    // Over-limit responses are retried up to [count] times after [delay]; once retries run out the
    // default value is emitted, other errors are passed on.
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<U>): SingleSource<T> =
            upstream
                    .map(StatusCheck)
                    .retryWhen {
                        // Any other error is rethrown here, which ends retrying at once without a
                        // delay. Each over-limit error is paired with the next number from 1 to
                        // count + 1.
                        it.map(AsOverLimit)
                                .zipWith(
                                        Flowable.range(1, count + 1),
                                        BiFunction { error: Throwable, i: Int -> checkRetryLimit(error, i) }
                                )
                                .flatMap {
                                    // Each timer tick resubscribes to upstream on retryScheduler.
                                    Flowable.timer(delay, timeUnit, retryScheduler)
                                }
                    }
                    .map { converter(it as U) }
                    .onErrorReturn { onError(it) }

    /**
     * With the default count of 3, the first three over-limit errors get i = 1, 2 and 3, and each
     * one resubscribes after the delay, so upstream runs four times. The fourth error gets i = 4
     * and is rethrown, and onErrorReturn then maps it to defaultValue.
     */
    private fun checkRetryLimit(error: Throwable, i: Int): Int {
        if (i > count) throw error else return i
    }

    /**
     * This also receives errors thrown by converter; only OverLimitException becomes defaultValue.
     */
    private fun onError(it: Throwable): T {
        if (it is OverLimitException) {
            return defaultValue
        } else {
            throw it
        }
    }

    private object StatusCheck : Function<GoogleStatusWrapper, GoogleStatusWrapper> {
        override fun apply(t: GoogleStatusWrapper): GoogleStatusWrapper =
                if (t.status() == Status.OVER_QUERY_LIMIT) {
                    throw OverLimitException()
                } else {
                    t
                }
    }

    private object AsOverLimit : Function<Throwable, OverLimitException> {
        override fun apply(t: Throwable): OverLimitException =
                if (t is OverLimitException) t else throw t
    }
}

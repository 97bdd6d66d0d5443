/*
 * Builds a retryWhen handler that turns each upstream error either into a delay before
 * resubscribing or into an error that ends the chain. Errors rejected by retryCondition pass
 * through as Single.error. Any other error waits a delay that grows with the attempt count on
 * timerScheduler, then waits for additionalWaitCondition if it is set, and then emits Unit.
 */
package rx.func

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.schedulers.Schedulers

class ExponentialRetry private constructor(
    private val tag: String,
    private val retryCondition: ((Throwable) -> Boolean)?,
    private val additionalWaitCondition: Completable?,
    private val timerScheduler: Scheduler,
) : Function<Observable<out Throwable>, Observable<Unit>> {

    /**
     * Counts attempts for this instance and only ever grows, so reusing one instance carries
     * longer delays into later chains. Attempts 0, 1, 2 and 3 wait 0, 1, 4 and 9 seconds. From
     * attempt 8 on (64 and above) the wait is cut to 60.
     */
    private var retry: Int = 0

    /**
     * True only when a condition exists and rejects the throwable; with no condition, every error
     * is retried.
     */
    private val isNonRetryable = { throwable: Throwable ->
        retryCondition != null && !retryCondition(throwable)
    }

    override fun apply(inputObservable: Observable<out Throwable>): Observable<Unit> {
        // switchMapSingle drops a still-pending wait when a newer error arrives, so only the
        // latest error's wait can trigger a retry.
        return inputObservable.switchMapSingle { throwable: Throwable ->
            return@switchMapSingle if (isNonRetryable(throwable)) {
                Single.error(throwable)
            } else {
                // Delay grows with the square of the attempt count, capped at MAX_DELAY_SEC
                val sec = min(MAX_DELAY_SEC, (retry++).toDouble().pow(2).toInt()).toLong()
                Logger.log(scope = LogScope.HTTP, message = "[$tag] Retrying to access service in $sec sec: $throwable")
                if (additionalWaitCondition == null) {
                    Single.timer(sec, TimeUnit.SECONDS, timerScheduler).map(TimerTick)
                } else {
                    // The timer runs first, and only then is the extra Completable subscribed;
                    // Unit follows its completion, while its error ends the retry chain.
                    Single.timer(sec, TimeUnit.SECONDS, timerScheduler).flatMapCompletable(WaitSource(this)).andThen(Single.just(Unit))
                }
            }
        }
    }

    companion object {

        private const val MAX_DELAY_SEC = 60

        fun onlyForCondition(
            tag: String,
            retryCondition: Function<Throwable, Boolean>,
            additionalWaitCondition: Completable?
        ) =
            ExponentialRetry(
                tag = tag,
                retryCondition = { throwable -> retryCondition.apply(throwable) },
                additionalWaitCondition = additionalWaitCondition,
                timerScheduler = Schedulers.computation()
            )

        /**
         * Compares the exact runtime class, so subclasses of classToRetry are not retried.
         */
        fun onlyForThrowable(
            tag: String,
            classToRetry: Class<out Throwable>,
            timerScheduler: Scheduler,
        ) = ExponentialRetry(tag = tag, retryCondition = { throwable ->
            classToRetry == throwable.javaClass
        }, additionalWaitCondition = null, timerScheduler = timerScheduler)

        fun retryAll(tag: String, timerScheduler: Scheduler) =
            ExponentialRetry(tag = tag, retryCondition = null, additionalWaitCondition = null, timerScheduler = timerScheduler)
    }

    private object TimerTick : Function<Long, Unit> {
        override fun apply(tick: Long) {
        }
    }

    private class WaitSource(val retry: ExponentialRetry) : Function<Long, CompletableSource> {
        override fun apply(tick: Long): CompletableSource {
            // Built only in the branch where additionalWaitCondition is non-null.
            return retry.additionalWaitCondition!!
        }
    }
}

package app.retry2

import com.melbebex.invers.bluetooth.error.TimedRetryException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

// Retries after the delay carried by a TimedRetryException, or after the default delay for any other error.
fun <T> Maybe<T>.retryFlowableWithDelay(
    delay: Long,
    defaultDelayTimeUnit: TimeUnit,
    scheduler: Scheduler
): Maybe<T> =
    this.retryWhen { throwableFlowable ->
        throwableFlowable.flatMap { error ->
            Flowable.timer((error as? TimedRetryException)?.retryAfter ?: delay, (error as? TimedRetryException)?.retryAfterTimeUnit ?: defaultDelayTimeUnit, scheduler)
        }
    }

// Retries after the delay carried by a TimedRetryException, or after the default delay for any other error.
fun <T> Observable<T>.retryObservableWithDelay(
    delay: Long,
    defaultDelayTimeUnit: TimeUnit,
    scheduler: Scheduler
): Observable<T> =
    this.retryWhen { throwableObservable ->
        throwableObservable.flatMap { error ->
            Observable.timer((error as? TimedRetryException)?.retryAfter ?: delay, (error as? TimedRetryException)?.retryAfterTimeUnit ?: defaultDelayTimeUnit, scheduler)
        }
    }

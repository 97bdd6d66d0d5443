package communication.net

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Retry policy that retries when the application is back online.
 */
object RetryWithConnectivity {

    private val retryFunction: (Throwable, Observable<Boolean>) -> Single<Boolean> =
        { throwable, isConnected ->
            if (throwable is OfflineException) {
                // The retry waits for the first true connectivity value and then delays it by 100
                // ms before resubscribing. If the stream is already true, this still adds the 100
                // ms delay.
                isConnected.filter { it }
                    .firstOrError()
                    .delay(100, TimeUnit.MILLISECONDS)
            } else {
                // Any error other than OfflineException is emitted as an error, so it is not
                // retried.
                Single.error(throwable)
            }
        }

    /**
     * Transformer to be used in a Rx retryWhen operator to apply a retry policy.
     *
     * @param isConnected an observable representing the connectivity state of the application
     */
    fun observable(isConnected: Observable<Boolean>): (Observable<Throwable>) -> Observable<Boolean> {
        return { errors ->
            errors.flatMapSingle {
                // Each error is matched to exactly one retry signal or failure. Observable and
                // flowable sources share the same rule.
                retryFunction(it, isConnected)
            }
        }
    }

    /**
     * Transformer to be used in a Rx retryWhen operator to apply a retry policy.

     * @param isConnected an observable representing the connectivity state of the application
     */
    fun singleAction(isConnected: Observable<Boolean>): (Flowable<Throwable>) -> Flowable<Boolean> {
        return { errors ->
            errors.flatMapSingle {
                retryFunction(it, isConnected)
            }
        }
    }
}

/*
 * Builds a retryWhen handler that turns each CowException into a wait for cowState to report
 * COW_CONNECTED_AUTHENTICATED and then resubscribes the source, while any other error ends the
 * retry; instances come only from create, which supplies that filter.
 */
package communication.net

import androidUtils.LogScope
import cow.CowConnectionState
import cow.CowException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2

/**
 * This retry policy retries once the cow is connected again after a [CowException] is received.
 */
class RetryWhenCowConnected private constructor(
    val cowState: Observable<CowConnectionState>,
    val connectivityFilter: (CowConnectionState) -> Boolean
) : Function<Observable<out Throwable>, Observable<*>> {

    /**
     * switchMapSingle cancels a pending wait when a newer error arrives, so only the latest
     * error's wait can trigger a retry.
     */
    override fun apply(observable: Observable<out Throwable>): Observable<*> =
        observable.switchMapSingle{
            val e = it as? CowException
            if (e != null) {
                Logger2.error(LogScope.COW, "CowException should retry when cow is connected", e)
                // If cowState completes without a matching state, firstOrError fails and the
                // source errors with NoSuchElementException.
                cowState
                    .filter { connectivityFilter(it) }
                    .firstOrError()
                    .doOnSuccess {
                        Logger2.info(LogScope.COW, "Retying now because cow is connected again.")
                    }
            } else {
                // Emitting an error here ends the retry, so the source fails with this throwable.
                Single.error(it)
            }
        }

    companion object {
        private val FILTER_CONNECTED: (CowConnectionState) -> Boolean = { state ->
            state == CowConnectionState.COW_CONNECTED_AUTHENTICATED
        }

        /**
         * Creates an instance of a [RetryWhenCowConnected] to be used in a retryWhen operator
         */
        fun create(
            cowState: Observable<CowConnectionState>
        ): RetryWhenCowConnected {
            return RetryWhenCowConnected(
                cowState = cowState,
                connectivityFilter = FILTER_CONNECTED
            )
        }
    }
}

package communication.net

import org.reactivestreams.Publisher
import androidUtils.LogScope
import cow.CowConnectionState
import cow.CowException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2

/**
 * This retry policy retries once the cow is connected again after a [CowException] is received.
 */
class CowConnectionRetry private constructor(private val cowState: Observable<CowConnectionState>) : Function<Flowable<out Throwable>, Publisher<*>> {

    override fun apply(flowable: Flowable<out Throwable>): Publisher<*> =
        flowable.flatMapSingle { throwable ->
            if (throwable is CowException) {
                // Only a CowException is retried. Other errors are passed on and end the retry.
                Logger2.error(LogScope.COW, "CowException should retry when cow is connected", throwable)
                // The first connected-and-authenticated state releases one resubscription. The log
                // line runs before the single is formed, when that state arrives.
                cowState
                        .filter { state -> state == CowConnectionState.COW_CONNECTED_AUTHENTICATED }
                        .doOnNext {
                            Logger2.info(LogScope.COW, "Retying now because cow is connected again.")
                        }
                        .firstOrError()
            } else {
                // Emitting the error here ends the flowable's retry with that error.
                Single.error(throwable)
            }
        }

    companion object {

        /**
         * Creates an instance of a [CowConnectionRetry] to be used in a retryWhen operator of a flowable

         * @param cowState an observable for the cow connection state
         */
        fun create(cowState: Observable<CowConnectionState>) = CowConnectionRetry(cowState)
    }
}

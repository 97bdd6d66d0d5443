package communication.net

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2
import retrofit2.HttpException
import rx.func.ExponentialRetry

/**
 * This retry policy retries on 401 Unauthorized error code.
 */
object AuthRetryPolicy {

    /**
     * returns a retry transformer
     *
     * @param validAuthTokenObservable a completable for the validity of the authentication token
     */
    fun retryOn401(
        validAuthTokenObservable: Completable
    ): Function<Observable<out Throwable>, Observable<Unit>> =
        ExponentialRetry.onlyForCondition("Retry401", { isUnauthorizedError(it) }, validAuthTokenObservable)

    /**
     *
     * Returns true if the given throwable is inherently due to be unauthorized. Returns false otherwise.
     *
     * @param throwable the throwable that requires analyzing
     */
    fun isUnauthorizedError(throwable: Throwable): Boolean =
        (throwable as? HttpException)
            ?.code()?.takeIf { it == 401 }
            ?.also {
                // Logging happens only when the code is exactly 401. A non-HTTP throwable, or any
                // other code, returns false without logging.
                Logger2.error(
                    LogScope.AUTH,
                    "Authentication issue detected. Waiting for a valid auth token before retry."
                )
            } != null
}

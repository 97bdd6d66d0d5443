/*
 * Wraps a token-refresh Single in two retry stages: a connectivity-driven one, then one that sorts
 * each error. An HTTP 400 or an AccountsException logs, invokes the account-removal callback and
 * emits no retry signal. Any other error resubscribes after a one-second timer on the given
 * scheduler.
 */
package authentication.refresh

import android.accounts.AccountsException

import androidUtils.LogScope

import app.connectivity.resumeOnOfflineSingle

import app.logging3.Logger2

import communication.api.authenticated.dto.AuthResponseDto
import communication.net.RetryWithConnectivity

import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import retrofit2.HttpException

import java.util.concurrent.TimeUnit

/**
 * The scheduler only runs the one-second retry timer; it defaults to the computation scheduler.
 */
class RefreshAuthTokenRetryTransformer(
    private val isConnected: Observable<Boolean>,
    private val removeAccountCallback: () -> Unit,
    private val scheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
) : SingleTransformer<AuthResponseDto, AuthResponseDto> {
    companion object {
        /**
         * Logs, removes the account, then returns the result of Maybe.p instead of a delay.
         */
        private fun createRemoveAccountAction(
            removeAccount: () -> Unit
        ) = { _: Throwable ->
            Logger2.error(
                LogScope.HTTP,
                "Bad request while trying to refresh the token"
            )
            Logger2.info(
                LogScope.LOGIN,
                "Logging out user because while trying to refresh the token we got 400"
            )
            removeAccount()
            Maybe.empty<Any>()
        }

        /**
         * Maybe.timer emits once after one second, and that emission makes retryWhen resubscribe;
         * this handler sets no limit on the number of retries.
         */
        private fun createRetryAfterOneSecond(scheduler: Scheduler) = { _: Throwable ->
            Logger2.info(LogScope.HTTP, "Retrying to refresh auth token")
            Maybe.timer(1L, TimeUnit.SECONDS, scheduler)
        }

        fun handleRetryErrors(
            flowableOfThrowables: Flowable<out Throwable>,
            removeAccountAction: (Throwable) -> Maybe<*>,
            retry: (Throwable) -> Maybe<*>
        ): org.reactivestreams.Publisher<*> {
            return flowableOfThrowables.concatMapMaybe {
                // Example: a 400 response or an AccountsException removes the account, while a 401
                // or an IOException goes to the one-second retry.
                if ((it is HttpException && it.code() == 400) || it is AccountsException) {
                    // An empty Maybe produces no item, so retryWhen gets no signal to resubscribe
                    // for this error.
                    return@concatMapMaybe removeAccountAction(it)
                } else {
                    return@concatMapMaybe retry(it)
                }
            }
        }
    }

    override fun apply(single: Single<AuthResponseDto>): Single<AuthResponseDto> {
        return single.resumeOnOfflineSingle()
            .retryWhen(RetryWithConnectivity.singleAction(isConnected))
            .retryWhen {
                handleRetryErrors(
                    it,
                    createRemoveAccountAction(removeAccountCallback),
                    createRetryAfterOneSecond(scheduler)
                )
            }
    }
}

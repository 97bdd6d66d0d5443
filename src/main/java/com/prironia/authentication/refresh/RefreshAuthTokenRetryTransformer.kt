/*
 * Applies error handling to a single that returns AuthResponseDto. The single is first passed
 * through detectDeviceOffline, then its errors go to RetryWithConnectivity.retrySingle with the
 * isConnected stream, and then to handleRetry. handleRetry sends each error through
 * chooseErrorHandler. An HttpException with code 400, or an AccountsException, logs the failure
 * and removes the user account through UserAccountManager. Any other error is logged and answered
 * with i.T built from one second and the injected scheduler.
 */
package com.prironia.authentication.refresh

import android.accounts.AccountsException
import sysalio.velbetia.sdk.connectivity.detectDeviceOffline
import sysalio.velbetia.sdk.i40.a0
import sysalio.velbetia.sdk.i40.g
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.qa0.a
import com.prironia.account.UserAccountManager
import com.prironia.communication.api.authenticated.dto.AuthResponseDto
import com.prironia.communication.net.RetryWithConnectivity
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * Retry handling for refreshing the auth token.
 *
 * Error handling:
 * - Connection errors: retried through [RetryWithConnectivity] once connected.
 * - Authentication errors: on a 400 from the backend or an [AccountsException], the user is logged out.
 * - Other errors: We retry after 1 second.
 */
class RefreshAuthTokenRetryTransformer(
    private val isConnected: n<Boolean>,
    private val userAccountManager: UserAccountManager,
    private val scheduler: u = sysalio.velbetia.sdk.e50.a.a()
) : a0<AuthResponseDto, AuthResponseDto> {

    companion object {
        /**
         * Passes a lambda that calls chooseErrorHandler to A on the error source; which callback
         * runs depends only on the throwable's type and HTTP code.
         */
        fun handleErrors(
            flowableOfThrowables: g<out Throwable>,
            removeAccountAction: (Throwable) -> i<*>,
            retry: (Throwable) -> i<*>
        ): a<*> {
            return flowableOfThrowables.A {
                chooseErrorHandler(removeAccountAction, retry, it)
            }
        }

        private fun chooseErrorHandler(
            removeAccountAction: (Throwable) -> i<*>,
            retryAfterSeconds: (Throwable) -> i<*>,
            throwable: Throwable
        ): m<*> {
            return when {
                // Only code 400 counts as an authentication failure here; other HTTP codes, such
                // as 401 or 500, fall through to the retry branch.
                throwable is HttpException && throwable.code() == 400 -> {
                    removeAccountAction.invoke(throwable)
                }
                // Treated the same as a 400, so it also ends in account removal.
                throwable is AccountsException -> {
                    removeAccountAction.invoke(throwable)
                }
                else -> {
                    retryAfterSeconds.invoke(throwable)
                }
            }
        }

        /**
         * Each invocation logs at info level before building its result with i.T from 1, SECONDS
         * and the given scheduler.
         */
        private fun buildRetryAfterOneSecond(scheduler: u): (Throwable) -> i<Long> {
            return {
                Logger.info(
                    LogScope.HTTP,
                    "Retrying to refresh auth token"
                )
                i.T(1, TimeUnit.SECONDS, scheduler)
            }
        }

        /**
         * Removal is a side effect of invoking the returned lambda, not of building it; each
         * invocation logs twice, removes the account and returns i.p().
         */
        private fun buildRemoveAccountAction(removeAccount: () -> Unit): (Throwable) -> i<Any> {
            return {
                Logger.error(
                    LogScope.HTTP,
                    "Bad request while trying to refresh the token"
                )
                Logger.info(
                    LogScope.LOGIN,
                    "Logging out user because while trying to refresh the token we got 400"
                )
                removeAccount()
                i.p()
            }
        }
    }

    /**
     * Calls removeAccountWithDefaults; handleRetry passes this to buildRemoveAccountAction.
     */
    private val removeAccountAction: () -> Unit = { userAccountManager.removeAccountWithDefaults() }

    /**
     * Steps run in order: detectDeviceOffline first, then the connectivity-based retrySingle
     * stage, then handleRetry with the account-removal and retry rules.
     */
    override fun a(single: v<AuthResponseDto>): v<AuthResponseDto> = single
        .detectDeviceOffline()
        .O(mapErrors(RetryWithConnectivity.retrySingle(isConnected)))
        .O { handleRetry(this, it) }

    /**
     * Builds both callbacks from this transformer's removeAccountAction and scheduler, then hands
     * them to handleErrors with the error source.
     */
    private fun handleRetry(
        transformer: RefreshAuthTokenRetryTransformer,
        errors: g<Throwable>
    ) = handleErrors(
        errors,
        buildRemoveAccountAction(transformer.removeAccountAction),
        buildRetryAfterOneSecond(transformer.scheduler)
    )

    /**
     * Wraps the plain retrySingle function in sysalio.velbetia.sdk.l40.n so it can be passed as
     * the argument to O.
     */
    private fun mapErrors(retrySingle: (g<Throwable>) -> a<*>) =
        sysalio.velbetia.sdk.l40.n<g<Throwable>, a<*>> { errors ->
            retrySingle.invoke(errors)
        }
}

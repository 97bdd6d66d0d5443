/*
 * Ties authenticated work to network state and the access token: awaitPreconditions starts from
 * the connectivity state and hands each connected flag to resolveTokenAfterConnectivity. A true
 * flag leads to getAccessToken, given a span of 5 seconds on the injected scheduler, with
 * toPreconditionError passed to J. A false flag only logs that the token is awaited while offline.
 * The class holds only its injected providers, so separate calls share no state.
 */
package com.prironia.communication.api.authenticated

import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.token.AuthTokenProvider
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AuthenticatedPreconditionsManager(
    private val authTokenProvider: AuthTokenProvider,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val scheduler: u
) {
    fun awaitPreconditions(): a {
        return getTokenWhenOnline()
            .B()
    }

    private fun getTokenWhenOnline(): v<Unit> {
        return networkConnectivityProvider.getConnectivityState()
            .s1 { connected -> resolveTokenAfterConnectivity(connected) }
            .g0()
    }

    // While offline this never emits, so the result waits until connectivity is back
    private fun resolveTokenAfterConnectivity(connected: Boolean) = if (connected) {
        authTokenProvider.getAccessToken()
            .i<Unit>(v.C(Unit))
            .T(5, TimeUnit.SECONDS, scheduler)
            .J(::toPreconditionError)
    } else {
        v.F<Unit>().q(::logWaitingForOnline)
    }

    /**
     * PreconditionsTimedOutException subclasses TimeoutException, so handlers written for
     * TimeoutException still match after this mapping; any other throwable is given to v.t as it
     * came.
     */
    private fun toPreconditionError(it: Throwable) = if (it is TimeoutException) {
        v.t<Unit>(PreconditionsTimedOutException())
    } else {
        v.t<Unit>(it)
    }

    private fun logWaitingForOnline(it: b) {
        Logger.d(LogScope.AUTH, "Awaiting for token but we're offline; waiting until we're back online")
    }

    class PreconditionsTimedOutException : TimeoutException()
}

package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.auth.AuthTokenProvider
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v

import com.prironia.account.UserAccountManager
import com.prironia.cow.CowConnectionState
import com.prironia.cow.CowException
import com.prironia.cow.driver.incoming.DriverState

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Builds the checks that must pass before a request to cow is sent; each check either emits or
 * fails with an error.
 */
class CowPreconditions(
    private val cowConnectivity: CowConnectivity,
    private val authTokenProvider: AuthTokenProvider,
    private val userAccountManager: UserAccountManager,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val scheduler: u
) {

    /**
     * Emits the driver state once the user is logged in, cow is authenticated and the token is valid.
     */
    private fun filteredCowState(): v<DriverState> {
        // Only the first login value is used: logged in waits for cow authentication, then a valid
        // token, then a known driver state; logged out completes without emitting.
        return userAccountManager.loggedIn
            .L()
            .o1 { loggedIn ->
                val driverState = if (loggedIn) isCowAuthenticated()
                    .f(hasValidToken())
                    .i(hasDriverState())
                    .Z() else n.a0()
                driverState
            }
            .g0()

    }

    /**
     * Deferred, so the driver state stream is read only when subscribed, after the earlier checks
     * have passed, and the first value other than UNDEFINED is taken.
     */
    private fun hasDriverState(): v<DriverState> = v.j {
        cowDriverStateRepository.driverState
            .d0 { driverState -> driverState != DriverState.UNDEFINED }
            .g0()
    }

    private fun hasValidToken() = authTokenProvider.ensureValidToken()

    /**
     * Waits up to 10 seconds for an authenticated connection; a timeout becomes a not-connected
     * error and any other error is passed on.
     */
    private fun isCowAuthenticated(): a = cowConnectivity.distinctState
        .d0 { cowConnectionState -> cowConnectionState == CowConnectionState.COW_CONNECTED_AUTHENTICATED }
        .g0()
        .T(10L, TimeUnit.SECONDS, scheduler)
        .J { throwable ->
            if (throwable is TimeoutException) {
                v.t(CowException.notConnectedError())
            } else {
                v.t(throwable)
            }
        }
        .B()

    /**
     * Check preconditions, required to perform an anonymous request.
     * Fails with a not-connected error if no connection is established within 15 seconds.
     */
    val anonymousRequestPreconditions: a
        get() = cowConnectivity.distinctState
            .d0 { it.isConnected() }
            .B1(15L, TimeUnit.SECONDS, scheduler)
            .Q0 {
                // Only a timeout is turned into a not-connected error; any other error is rethrown
                // unchanged.
                if (it is TimeoutException) n.c0(CowException.notConnectedError())
                else n.c0(it)
            }
            .g0()
            .B()

    /**
     * Check preconditions, required to perform a request.
     */
    val cowRequestPreconditions: v<DriverState>
        get() = filteredCowState()

    /**
     * Check preconditions, required to perform a request while the driver is idle.
     */
    val cowRequestPreconditionsIdle: v<DriverState>
        get() {
            // After the general checks pass, this waits until the driver state is IDLE and then
            // emits the first IDLE value.
            return filteredCowState().v {
                cowDriverStateRepository.driverState
                    .d0 { driverState -> driverState == DriverState.IDLE }
                    .g0()
            }
        }
}

package cow.lifecycle.application

import cow.CowConnectionState
import cow.CowException
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Singleton as Provides
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.core.Single as w_2
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.webview.login.LoginStateObservable
import authentication.session.SessionTokenProvider

@Provides
class CowPreconditions(
    private val cowConnectivity: CowConnectivity,
    private val authTokenProvider: SessionTokenProvider,
    private val loggedIn: LoginStateObservable,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val scheduler: v_2
) {

    /**
     * Recomputed on each login change; a logged-out state completes empty instead of failing.
     */
    private fun filteredCowState() = loggedIn.observe()
        .L()
        .A1 {
            // Order matters: authentication, then a valid token, then a defined driver state.
            if (it) {
                isCowAuthenticated()
                    .e(hasValidToken())
                    .h(hasDriverState())
                    .e0()
            } else {
                o_2.b0()
            }
        }.h0()

    /**
     * Checks the driver state.
     */
    private fun hasDriverState(): w_2<DriverState> {
        return w_2.k {
            // Deferred so the repository is read at subscription time; UNDEFINED states are
            // skipped until a real one arrives.
            return@k cowDriverStateRepository.getDriverState()
                .e0 { it != DriverState.UNDEFINED }
                .h0()
        }
    }

    private fun hasValidToken(): a_2 {
        return authTokenProvider.awaitValidToken()
    }

    /**
     * Wait in most 10 seconds for the connection to happen.
     * Terminates with a not connected error if given up.
     */
    private fun isCowAuthenticated() = cowConnectivity.distinctState
        .e0 {
            // Only the authenticated state counts; plain connection is not enough here.
            it == CowConnectionState.COW_CONNECTED_AUTHENTICATED
        }.h0().Y(10, TimeUnit.SECONDS, scheduler).N {
            // A timeout becomes a not-connected error; other errors pass through unchanged.
            when (it) {
                is TimeoutException -> return@N w_2.v(CowException.notConnectedError())
                else -> return@N w_2.v(it)
            }
        }.D()

    /**
     * Anonymous requests need any connected state, with a longer 15-second limit and the same
     * timeout mapping.
     */
    fun getAnonymousRequestPreconditions(): a_2 =
        cowConnectivity.distinctState
            .e0 { it.isConnected }
            .P1(15, TimeUnit.SECONDS, scheduler)
            .T0 {
                when (it) {
                    is TimeoutException -> return@T0 o_2.d0(CowException.notConnectedError())
                    else -> return@T0 o_2.d0(it)
                }
            }.h0().D()

    /**
     * Wait unit we are connected to the cow and have a driver state.
     */
    fun getCowRequestPreconditions() = filteredCowState()

    /**
     * Wait until we are idle
     */
    fun getCowRequestPreconditionsIdle() = filteredCowState().x {
        // After the preconditions pass, waits further until the driver state is IDLE.
        cowDriverStateRepository.getDriverState()
            .e0 { it == DriverState.IDLE }
            .h0()
    }
}

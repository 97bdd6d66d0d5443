/*
 * Builds the Rx gates that cow requests wait on before running. The authenticated gate follows
 * login state: while logged in it waits, in order, for an authenticated connection within ten
 * seconds, the session Completable and a defined driver state, then emits that state once. The
 * anonymous gate needs only a connected state, and the idle gate extends the authenticated one
 * until the driver is IDLE.
 */
package cow.lifecycle.application

import cow.CowConnectionState
import cow.CowException
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.webview.login.LoginStateObservable
import authentication.session.SessionTokenProvider

@Singleton
class CowPreconditions(
    private val cowConnectivity: CowConnectivity,
    private val authTokenProvider: SessionTokenProvider,
    private val loggedIn: LoginStateObservable,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val scheduler: Scheduler
) {

    /**
     * distinctUntilChanged keeps a repeated true from restarting the checks, switchMap drops
     * running checks when login flips, and firstOrError ends the gate at the first driver state.
     */
    private fun filteredCowState() = loggedIn.observe()
        .distinctUntilChanged()
        .switchMap {
            if (it) {
                isCowAuthenticated()
                    .andThen(hasValidToken())
                    .andThen(hasDriverState())
                    .toObservable()
            } else {
                // Being logged out contributes no items, so the gate keeps waiting for the next
                // login instead of failing.
                Observable.empty()
            }
        }.firstOrError()

    /**
     * Checks the driver state.
     */
    private fun hasDriverState(): Single<DriverState> {
        // defer reads driverState only at subscription, after the earlier steps completed, and
        // UNDEFINED values are skipped.
        return Single.defer {
            return@defer cowDriverStateRepository.driverState
                .filter { it != DriverState.UNDEFINED }
                .firstOrError()
        }
    }

    private fun hasValidToken(): Completable {
        return authTokenProvider.observeSession()
    }

    /**
     * Wait in most 10 seconds for the connection to happen.
     * Terminates with a not connected error if given up.
     */
    private fun isCowAuthenticated() = cowConnectivity.distinctState
        .filter {
            it == CowConnectionState.COW_CONNECTED_AUTHENTICATED
        }.firstOrError().timeout(10, TimeUnit.SECONDS, scheduler).onErrorResumeNext {
            when (it) {
                is TimeoutException -> return@onErrorResumeNext Single.error(CowException.notConnectedError())
                else -> return@onErrorResumeNext Single.error(it)
            }
        }.ignoreElement()

    /**
     * Login is ignored and any connected state counts; with no connected state within 15 seconds
     * it fails with notConnectedError.
     */
    fun getAnonymousRequestPreconditions(): Completable =
        cowConnectivity.distinctState
            .filter { it.isConnected }
            .timeout(15, TimeUnit.SECONDS, scheduler)
            .onErrorResumeNext {
                when (it) {
                    is TimeoutException -> return@onErrorResumeNext Observable.error(CowException.notConnectedError())
                    else -> return@onErrorResumeNext Observable.error(it)
                }
            }.firstOrError().ignoreElement()

    /**
     * Wait unit we are connected to the cow and have a driver state.
     */
    fun getCowRequestPreconditions() = filteredCowState()

    /**
     * Wait until we are idle
     */
    fun getCowRequestPreconditionsIdle() = filteredCowState().flatMap {
        // After the authenticated gate emits, this waits for IDLE with no timeout of its own.
        cowDriverStateRepository.driverState
            .filter { it == DriverState.IDLE }
            .firstOrError()
    }
}

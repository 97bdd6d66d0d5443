/*
 * Schedules an Idle action for each new authorization data value, timed to fire 15 seconds before
 * its validUntil. Auth data is taken from each state and deduplicated. switchMapMaybe then drops
 * any pending timer when the data changes or disappears, so at most one timer is live at a time.
 * Absent data emits nothing. The timer is built lazily so the clock is read at subscription, and
 * firing and cancellation are only logged.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import app.logging3.LogScope2
import app.logging3.Logger2
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.internal.clock.Clock
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import device.LogTag
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlin.math.max
import rx.model.Optional
import rx.model.toOptional

/**
 * Emits an action clearing authentication data 15 seconds before its expiration.
 */
internal class AuthDataExpirationCreator(
    private val clock: Clock,
    private val timerScheduler: Scheduler
) : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {

    override fun invoke(
        recursiveState: Observable<ConnectionStateMachineState>
    ): Observable<ConnectionAction> {
        return recursiveState
            .map(AuthDataOptionalSelector::selectAuthData)
            .distinctUntilChanged()
            .switchMapMaybe { authDataMaybe ->
                val authData = authDataMaybe.value
                if (authData != null) {
                    deferExpiration(authData).toMaybe()
                } else {
                    Maybe.empty<ConnectionAction>()
                }
            }
    }

    private fun deferExpiration(authData: DeviceAuthorizationData): Single<ConnectionAction.Idle> {
        // The defer makes clock.currentTime() run when switchMapMaybe subscribes rather than when
        // the Single is created.
        return Single.defer { startClearingTimer(authData) }
    }

    private fun startClearingTimer(authData: DeviceAuthorizationData): Single<ConnectionAction.Idle> {
        // validUntil must use the same millisecond scale as clock.currentTime(). For example,
        // validUntil 100000 and now 60000 give 85000 − 60000 = 25000 ms. If expiry is already less
        // than 15 s away, the negative result is clamped to 0 and Idle is emitted at once on
        // timerScheduler.
        val authExpirationDelay = max((authData.validUntil - clearDelayMillis) - clock.currentTime(), 0L)
        Logger2.verbose(
                logger,
                "Auth data will be cleared in $authExpirationDelay milliseconds"
            )
        return Single.just(ConnectionAction.Idle)
            .delay(authExpirationDelay, TimeUnit.MILLISECONDS, timerScheduler)
            .doOnSuccess(AuthDataClearingLogger::logClearing)
            .doOnDispose { cancelClearing() }
    }

    private object AuthDataClearingLogger {

        fun logClearing(it: ConnectionAction.Idle) {
            Logger2.info(
                    logger,
                    "Auth data is being cleared due to expiration"
                )
        }
    }

    private object AuthDataOptionalSelector {

        fun selectAuthData(state: ConnectionStateMachineState): Optional<DeviceAuthorizationData> {
            return state.authData.toOptional()
        }
    }

    companion object {

        /**
         * 15000 ms, subtracted from validUntil to fire the action early.
         */
        private val clearDelayMillis = TimeUnit.SECONDS.toMillis(15)
        private val logger: LogScope2 = LogScope2("AUTH_DATA_EXPIRATION", LogTag.BLUETOOTH)

        private fun cancelClearing() {
            Logger2.verbose(
                    logger,
                    "Cancelling auth data clearing"
                )
        }
    }
}

/*
 * Turns the stream of state machine states into actions that clear the found device whenever the
 * authorization data is replaced by data with a different connection token. Each state is reduced
 * to its optional auth data, paired with the previous emission, filtered for a token change, and
 * mapped to SetFoundDevice(null).
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import io.reactivex.rxjava3.core.Observable
import rx.extensions.CurrentAndPrevious
import rx.extensions.pairWithPrevious as currentAndPrevious
import rx.model.Optional
import rx.model.toOptional

/**
 * Clears last found [BleDeviceInfo] on authentication data change.
 */
internal class AuthDataChangeCreator :
    (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {
    override fun invoke(
        recursiveState: Observable<ConnectionStateMachineState>
    ): Observable<ConnectionAction> {
        return recursiveState
            .map(AuthDataSelector::selectAuthData)
            .currentAndPrevious()
            .filter(AuthDataChangedFilter::isAuthDataChanged)
            .map(AuthDataClearedMapper::toClearedAction)
    }

    private object AuthDataSelector {

        fun selectAuthData(it: ConnectionStateMachineState): Optional<DeviceAuthorizationData> {
            // Wrapping in Optional lets absent auth data flow through the stream, since RxJava 3
            // rejects null items.
            return it.authData.toOptional()
        }
    }

    private object AuthDataChangedFilter {

        fun isAuthDataChanged(
            emission: CurrentAndPrevious<Optional<DeviceAuthorizationData>>
        ): Boolean {
            val previous = emission.previousEmission?.value
            val current = emission.currentEmission.value
            // The first emission has no previous value, and a change to or from absent data is
            // ignored. Only a token change between two present values passes.
            return previous != null && current != null && previous.connectionToken != current.connectionToken
        }
    }

    private object AuthDataClearedMapper {

        fun toClearedAction(
            emission: CurrentAndPrevious<Optional<DeviceAuthorizationData>>
        ): ConnectionAction {
            // The pair's contents are ignored, so every passing pair yields the same action.
            return ConnectionAction.SetFoundDevice(null)
        }
    }
}

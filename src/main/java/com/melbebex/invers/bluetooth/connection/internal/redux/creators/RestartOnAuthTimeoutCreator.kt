/*
 * Restarts the connection when the device reports an auth timeout. Each state is reduced to
 * whether debugValue equals Timeout. distinctUntilChanged plus the filter emit once per change
 * into Timeout, and that emission clears the found device.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import device.LogTag
import io.reactivex.rxjava3.core.Observable
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger

internal class RestartOnAuthTimeoutCreator(
) : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction>{
    override fun invoke(
            recursiveState: Observable<ConnectionStateMachineState>
    ): Observable<ConnectionAction>{
        // A Timeout value that repeats does not emit again; a new action needs the value to leave
        // Timeout and return.
        return recursiveState.map{ it.debugValue==DebugCharacteristicValue.Timeout }
                .distinctUntilChanged()
                .filter{ it }
                .doOnNext{ Logger.info(RESTART_TAG, "Restarting connection due to device-initiated auth timeout") }
                .map { ConnectionAction.SetFoundDevice(null) }
    }

    private companion object {
        private val RESTART_TAG = LogScope("TIMEOUT_CONNECTION_RESTART", LogTag.CONNECTION)
    }
}

/*
 * Emits BleReadinessChanged actions telling whether the Bluetooth client state is READY,
 * independent of the state machine. Every other state maps to false. The current state is emitted
 * first so subscribers get a value immediately, and consecutive equal actions are dropped.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.polidea.rxandroidble3.RxBleClient
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import io.reactivex.rxjava3.core.Observable

internal class BluetoothStateCreator(
    private val rxBleClient: RxBleClient
) : () -> Observable<ConnectionAction> {
    override fun invoke(): Observable<ConnectionAction> {
        return rxBleClient
            .observeStateChanges()
            .startWithItem(rxBleClient.state)
            .map(BluetoothStateMapper::toBluetoothStateAction)
            .distinctUntilChanged()
    }

    private object BluetoothStateMapper {

        fun toBluetoothStateAction(bleState: RxBleClient.State): ConnectionAction {
            return ConnectionAction.BleReadinessChanged(bleState == RxBleClient.State.READY)
        }
    }
}

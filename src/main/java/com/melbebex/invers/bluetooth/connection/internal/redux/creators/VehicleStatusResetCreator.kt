package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import io.reactivex.rxjava3.core.Observable
import rx.model.toOptional

internal class VehicleStatusResetCreator : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {
    override operator fun invoke(
        recursiveState: Observable<ConnectionStateMachineState>
    ): Observable<ConnectionAction> {
        // The pair is deduplicated before mapping, so a state change touching neither the
        // connection nor the raw status emits no action.
        return recursiveState
                //Create first pair : whether connection exists or not, and the latest vehicle status
                .map { state -> (state.connection != null) to state.vehicleStatusRaw }
                .distinctUntilChanged()
                .map { (connected, status) ->
                    //If the connection does not exist, then just use the latest vehicle status as it is
                    if (!connected) {
                        status.toOptional()
                    } else {
                        //However, if the connection exists then reset the door values
                        status?.copy(
                                doorsLocked = null,
                                lastCommandDoorsLocked = status.doorsLocked
                        )
                                .toOptional()
                    }
                }
                .distinctUntilChanged()
                .map { (vehicleStatus) -> ConnectionAction.VehicleStatusProcessed(vehicleStatus) }
    }
}

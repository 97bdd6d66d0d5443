/*
 * Assembles the connection state machine's epic from fourteen action creators, each injected
 * through the constructor and passed straight to the Epic base class, which is typed over
 * ConnectionStateMachineState and ConnectionAction. The class declares no members of its own; its
 * only work is sorting the creators into the base class's two lists. The BluetoothStateCreator
 * alone goes into actionCreators, and the other thirteen go into recursiveActionCreators. Moving a
 * creator from one list to the other changes which base-class parameter receives it, and dropping
 * it from a list leaves it required by the constructor but unused.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataChangeCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataExpirationCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthorizationCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.BluetoothStateCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.CommandChallengeValueReadActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DebugValueReadActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceConnectionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceScanCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DrivingInformationActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.GpsPositionActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.RestartOnAuthTimeoutCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.TagsMonitoringActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusResetCreator
import store.Epic

/**
 * Parameter names do not always match their types. For example, authorizeConnectionActionCreator
 * is an AuthorizationCreator and remapVehicleStatusActionCreator is a VehicleStatusResetCreator,
 * so check the type when rewiring. The recursive list order also differs from the parameter order.
 * Search, connect and authorize come first, then the debug, vehicle status and command challenge
 * creators. After those come the auth-data restart and expiration creators, then GPS, tags, status
 * reset and driving information, with the auth-timeout restart creator last.
 */
internal class ConnectionEpic(
    authorizeConnectionActionCreator: AuthorizationCreator,
    bleReadinessCheckActionCreator: BluetoothStateCreator,
    searchForDeviceActionCreator: DeviceScanCreator,
    connectToDeviceActionCreator: DeviceConnectionCreator,
    debugValueReadActionCreator: DebugValueReadActionCreator,
    vehicleStatusActionCreator: VehicleStatusActionCreator,
    commandChallengeValueReadActionCreator: CommandChallengeValueReadActionCreator,
    authDataChangedConnectionRestartActionCreator: AuthDataChangeCreator,
    clearAuthDateOnExpirationActionCreator: AuthDataExpirationCreator,
    gpsPositionActionCreator: GpsPositionActionCreator,
    tagsMonitoringActionCreator: TagsMonitoringActionCreator,
    remapVehicleStatusActionCreator: VehicleStatusResetCreator,
    drivingInformationActionCreator: DrivingInformationActionCreator,
    restartConnectionOnAuthDataWritingTimeoutActionCreator: RestartOnAuthTimeoutCreator,
) : Epic<ConnectionStateMachineState, ConnectionAction>(
    actionCreators =
        listOf(
            bleReadinessCheckActionCreator,
        ),
    recursiveActionCreators =
        listOf(
            searchForDeviceActionCreator,
            connectToDeviceActionCreator,
            authorizeConnectionActionCreator,
            debugValueReadActionCreator,
            vehicleStatusActionCreator,
            commandChallengeValueReadActionCreator,
            authDataChangedConnectionRestartActionCreator,
            clearAuthDateOnExpirationActionCreator,
            gpsPositionActionCreator,
            tagsMonitoringActionCreator,
            remapVehicleStatusActionCreator,
            drivingInformationActionCreator,
            restartConnectionOnAuthDataWritingTimeoutActionCreator,
        ),
)

/*
 * Holds one read-only snapshot of a Bluetooth connection's state: whether a connection is wanted,
 * the authorization data, the found device and its live RxBleConnection, any fatal error, the
 * vehicle data read from the device, and which characteristics are required and which are ready.
 * Every field has a default, so ConnectionStateMachineState() is the empty starting state.
 * ConnectionStateReducer makes each new snapshot with copy instead of changing fields in place.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

import com.polidea.rxandroidble3.RxBleConnection
import com.melbebex.invers.bluetooth.connection.internal.BleDeviceInfo
import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.model.ScanThrottlingState
import com.melbebex.invers.bluetooth.error.FatalConnectionException
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import syverel.InversBluetoothSdkConfiguration as BluetoothSdkConfiguration

/**
 * characteristicsRequired and characteristicsReady are two independent sets. The reducer changes
 * each one only through its own actions, so a characteristic can be required but not yet ready, or
 * ready but no longer required. Likewise, vehicleStatusRaw and vehicleStatusProcessed are set by
 * separate actions and can differ.
 */
internal data class ConnectionStateMachineState(
    val connectionExpected: Boolean = false,
    val authData: DeviceAuthorizationData? = null,
    val scanThrottleState: ScanThrottlingState = ScanThrottlingState.NoThrottling,
    val bleReady: Boolean = false,
    val device: BleDeviceInfo? = null,
    val error: FatalConnectionException? = null,
    val connection: RxBleConnection? = null,
    val connectionAuthorized: Boolean = false,
    val debugValue: DebugCharacteristicValue? = null,
    val vehicleStatusRaw: VehicleStatus? = null,
    val vehicleStatusProcessed: VehicleStatus? = null,
    val commandChallenge: List<Byte>? = null,
    val destroyed: Boolean = false,
    val characteristicsReady: Set<CharacteristicType> = emptySet(),
    val characteristicsRequired: Set<CharacteristicType> = emptySet(),
    val gpsPosition: GpsPosition2? = null,
    val tagsStatus: TagsStatus? = null,
    val configuration: BluetoothSdkConfiguration = BluetoothSdkConfiguration(),
    val drivingInformation: DrivingInformation? = null
) {
    // Derived from the current configuration, not stored
    val isConfigured: Boolean
        get() = configuration.mapCentralLockStatusToLastKeyCommand
}

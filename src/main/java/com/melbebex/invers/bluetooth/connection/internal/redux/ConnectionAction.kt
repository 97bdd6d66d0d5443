/*
 * Defines the closed set of actions the connection state machine exchanges. Each action is either
 * a payload-free singleton or a data class wrapping one value. Because the interface is sealed, an
 * exhaustive when over ConnectionAction must cover every subtype, so adding one forces each such
 * when to handle it. Data classes compare by payload, and many payloads are nullable, so an action
 * can report that a value is absent.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

import com.polidea.rxandroidble3.RxBleConnection
import syverel.InversBluetoothSdkConfiguration as BluetoothSdkConfiguration
import com.melbebex.invers.bluetooth.connection.internal.BleDeviceInfo
import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.model.ScanThrottlingState
import com.melbebex.invers.bluetooth.error.FatalConnectionException
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus

internal sealed interface ConnectionAction {
    /**
     * Idle and Stopped are singleton objects with no payload, so every reference to either is the
     * same instance.
     */
    object Idle : ConnectionAction

    object Stopped : ConnectionAction

    data class ErrorOccurred(
        val error: FatalConnectionException,
    ) : ConnectionAction

    data class BleReadinessChanged(
        val ready: Boolean,
    ) : ConnectionAction

    /**
     * CharacteristicNotReady and CharacteristicReady, like the Required/NotRequired pair below,
     * carry only a CharacteristicType, so two actions of one kind for the same type compare equal.
     */
    data class CharacteristicNotReady(
        val characteristic: CharacteristicType,
    ) : ConnectionAction

    data class CharacteristicReady(
        val characteristic: CharacteristicType,
    ) : ConnectionAction

    data class CharacteristicRequired(val characteristic: CharacteristicType) : ConnectionAction

    data class CharacteristicNotRequired(val characteristic: CharacteristicType) : ConnectionAction

    data class VehicleStatusChanged(
        val status: VehicleStatus?,
    ) : ConnectionAction

    data class TagsStatusChanged(
        val tagsStatus: TagsStatus?,
    ) : ConnectionAction

    data class DebugValueUpdated(
        val value: DebugCharacteristicValue?,
    ) : ConnectionAction

    /**
     * [DeviceAuthorizationData] has been set.
     */
    data class AuthDataSet(
        val authData: DeviceAuthorizationData,
    ) : ConnectionAction

    data class SetFoundDevice(
        val foundDevice: BleDeviceInfo?,
    ) : ConnectionAction

    data class SetDesiredConnectionActive(
        val active: Boolean,
    ) : ConnectionAction

    /**
     * This is narrower than ErrorOccurred: its payload must be the
     * AuthorizationUnsuccessfulException subtype of FatalConnectionException.
     */
    data class AuthorizationFailed(
        val error: FatalConnectionException.AuthorizationUnsuccessfulException,
    ) : ConnectionAction

    data class ConnectionSet(
        val connection: RxBleConnection?,
    ) : ConnectionAction

    /**
     * The payload type is InversBluetoothSdkConfiguration, imported under the alias
     * BluetoothSdkConfiguration.
     */
    data class ConfigurationUpdated(
        val configuration: BluetoothSdkConfiguration,
    ) : ConnectionAction

    /**
     * The payload is a List<Byte> rather than a ByteArray, so data class equality compares the
     * challenge bytes element by element; null is also accepted.
     */
    data class CommandChallengeChanged(val commandChallenge: List<Byte>?) : ConnectionAction

    data class GpsPositionUpdated(val position: GpsPosition2?) : ConnectionAction

    data class DrivingInformationChanged(val drivingInformation: DrivingInformation?) : ConnectionAction

    /**
     * It has the same payload type as VehicleStatusChanged but is a distinct action type, so a
     * when can tell the two apart.
     */
    data class VehicleStatusProcessed(val status: VehicleStatus?) : ConnectionAction

    data class ScanThrottlingStateChanged(val throttleState: ScanThrottlingState) : ConnectionAction

    /**
     * Vehicle authorization state changed.
     */
    data class ConnectionAuthorizationStatusChanged(
        val authorized: Boolean,
    ) : ConnectionAction
}

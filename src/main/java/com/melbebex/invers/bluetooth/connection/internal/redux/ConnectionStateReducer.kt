/*
 * Computes the next ConnectionStateMachineState from the current state and a ConnectionAction,
 * with no side effect other than a debug log line. Each branch returns a copy of the state in
 * which only the fields that action concerns are changed. The when is used as an expression with
 * no else branch, so every ConnectionAction case needs its own branch. Some actions change several
 * fields together: switching the desired connection adds or drops the CommandChallenge and Debug
 * requirements, a change in authorization toggles the VehicleStatus requirement, and Stopped
 * clears the connection and marks the state destroyed.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

import com.melbebex.invers.bluetooth.error.FatalConnectionException
import device.LogTag as LogCategory
import app.logging3.LogScope2 as LogTag
import app.logging3.Logger2 as Logger

/**
 * Implementing the function type lets this object be passed wherever a (state, action) -> state
 * function is expected, and lets it be called as ConnectionStateReducer(state, action).
 */
internal object ConnectionStateReducer : (ConnectionStateMachineState, ConnectionAction) -> ConnectionStateMachineState {

    private val LOGGER = LogTag("CONNECTION_STATE_REDUCER", LogCategory.CONNECTION)

    override fun invoke(currentState: ConnectionStateMachineState, action: ConnectionAction): ConnectionStateMachineState {

        Logger.debug(LOGGER, "Action: $action")

        return when (action) {
            is ConnectionAction.SetDesiredConnectionActive -> {
                if (action.active) {
                    // Set addition is idempotent, so repeated activation does not duplicate
                    // entries: for example {VehicleStatus} becomes {VehicleStatus,
                    // CommandChallenge, Debug} once and then stays that way.
                    currentState.copy(
                        connectionExpected = true,
                        characteristicsRequired = currentState.characteristicsRequired + CharacteristicType.CommandChallenge + CharacteristicType.Debug
                    )
                } else {
                    // In this branch action.active is false. Turning the connection off also
                    // clears any error, so a later reactivation starts without the old failure,
                    // while enabling leaves the error untouched.
                    currentState.copy(
                        connectionExpected = action.active,
                        error = null,
                        characteristicsRequired = currentState.characteristicsRequired - CharacteristicType.CommandChallenge - CharacteristicType.Debug
                    )
                }
            }
            is ConnectionAction.BleReadinessChanged -> currentState.copy(bleReady = action.ready)
            is ConnectionAction.AuthDataSet -> {
                // New auth data clears a previous authorization failure, other errors are kept
                val error = if (currentState.error is FatalConnectionException.AuthorizationUnsuccessfulException) null else currentState.error
                currentState.copy(authData = action.authData, error = error)
            }
            is ConnectionAction.SetFoundDevice -> currentState.copy(device = action.foundDevice, connection = null)
            is ConnectionAction.ErrorOccurred -> currentState.copy(error = action.error)
            is ConnectionAction.ConnectionSet -> currentState.copy(connection = action.connection)
            is ConnectionAction.ConnectionAuthorizationStatusChanged -> {
                // VehicleStatus is added when the connection becomes authorized and removed when
                // authorization is lost. The removal happens even if a separate
                // CharacteristicRequired action added it.
                val requirements = if (action.authorized) {
                    currentState.characteristicsRequired + CharacteristicType.VehicleStatus
                } else {
                    currentState.characteristicsRequired - CharacteristicType.VehicleStatus
                }

                currentState.copy(connectionAuthorized = action.authorized, characteristicsRequired = requirements)
            }
            is ConnectionAction.DebugValueUpdated -> currentState.copy(debugValue = action.value)
            // Idle drops the auth data and authorization but keeps the device, connection and
            // error. Unlike a false ConnectionAuthorizationStatusChanged, neither Idle nor
            // AuthorizationFailed removes VehicleStatus from the required set.
            ConnectionAction.Idle -> currentState.copy(authData = null, connectionAuthorized = false)
            is ConnectionAction.AuthorizationFailed -> currentState.copy(authData = null, error = action.error, connectionAuthorized = false)
            is ConnectionAction.ScanThrottlingStateChanged -> currentState.copy(scanThrottleState = action.throttleState)
            is ConnectionAction.VehicleStatusChanged -> currentState.copy(vehicleStatusRaw = action.status)
            is ConnectionAction.CommandChallengeChanged -> currentState.copy(commandChallenge = action.commandChallenge)
            // Stopped leaves the error, both characteristic sets, the vehicle data and the
            // configuration as they were. No branch here sets destroyed back to false.
            ConnectionAction.Stopped -> currentState.copy(
                connectionExpected = false,
                authData = null,
                device = null,
                connection = null,
                connectionAuthorized = false,
                destroyed = true
            )
            is ConnectionAction.CharacteristicNotReady -> currentState.copy(characteristicsReady = currentState.characteristicsReady - action.characteristic)
            is ConnectionAction.CharacteristicReady -> currentState.copy(characteristicsReady = currentState.characteristicsReady + action.characteristic)
            is ConnectionAction.GpsPositionUpdated -> currentState.copy(gpsPosition = action.position)
            is ConnectionAction.TagsStatusChanged -> currentState.copy(tagsStatus = action.tagsStatus)
            is ConnectionAction.CharacteristicNotRequired -> currentState.copy(characteristicsRequired = currentState.characteristicsRequired - action.characteristic)
            is ConnectionAction.CharacteristicRequired -> currentState.copy(characteristicsRequired = currentState.characteristicsRequired + action.characteristic)
            is ConnectionAction.ConfigurationUpdated -> currentState.copy(configuration = action.configuration)
            is ConnectionAction.VehicleStatusProcessed -> currentState.copy(vehicleStatusProcessed = action.status)
            is ConnectionAction.DrivingInformationChanged -> currentState.copy(drivingInformation = action.drivingInformation)
        }
    }
}

/*
 * Configures the shared characteristic-update base class for the debug characteristic, turning the
 * first byte of a value into a DebugValueUpdated action. The mapper returns null when
 * DebugCharacteristicValue.fromByte does not recognize the byte. The fallback action carries a
 * null value, and updateDescription logs each value by its case name. As with the command
 * challenge creator, onlyAuthorized is false and the value is read after indication setup.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.model.debugCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction as ConnectionStateMachineAction
import io.reactivex.rxjava3.core.Scheduler
import device.LogTag
import app.logging3.LogScope2 as LogScope

internal class DebugValueReadActionCreator(private val timerScheduler: Scheduler) :
    CharacteristicUpdateActionCreator<ConnectionStateMachineAction.DebugValueUpdated>(
        fallbackAction = ConnectionStateMachineAction.DebugValueUpdated(null),
        actionClass = ConnectionStateMachineAction.DebugValueUpdated::class,
        onlyAuthorized = false,
        mapper = Companion::map,
        characteristicUUID = debugCharacteristicUuid,
        characteristicType = CharacteristicType.Debug,
        readValueAfterIndicationSetup = true,
        timerScheduler = timerScheduler,
        updateDescription = Companion::updateDescription,
        logScope = actionId,
        characteristicName = "Debug"
    ) {

    companion object {
        private val actionId = LogScope("DEBUG_VALUE", LogTag.Cloudboxx)

        // Only the first byte carries the debug value; unknown values yield no action.
        fun map(bytes: List<Byte>): ConnectionStateMachineAction.DebugValueUpdated? =
            DebugCharacteristicValue.fromByte(bytes[0])?.let {
                // This line is reached only when fromByte recognizes the byte. Bytes after the
                // first are ignored, and an empty list makes bytes[0] throw
                // IndexOutOfBoundsException before fromByte runs.
                ConnectionStateMachineAction.DebugValueUpdated(it)
            }

        /**
         * This when is used as an expression returning String, so it compiles only while it covers
         * every DebugCharacteristicValue case plus null. A new case therefore needs a branch here.
         * Null, which the fallback action carries, logs as "Unknown".
         */
        private fun updateDescription(update: ConnectionStateMachineAction.DebugValueUpdated): String =
            when (update.value) {
                null -> "Unknown"
                DebugCharacteristicValue.UndefinedTokenError -> "UndefinedTokenError"
                DebugCharacteristicValue.Initial -> "Initial"
                DebugCharacteristicValue.NoError -> "NoError"
                DebugCharacteristicValue.Timeout -> "Timeout"
                DebugCharacteristicValue.TimeWindowInvalid -> "TimeWindowInvalid"
                DebugCharacteristicValue.WrongHmac -> "WrongHmac"
                DebugCharacteristicValue.WrongQnr -> "WrongQnr"
                DebugCharacteristicValue.TokenFormatError -> "TokenFormatError"
                DebugCharacteristicValue.UnknownAccessLevel -> "UnknownAccessLevel"
                DebugCharacteristicValue.TokenBlacklisted -> "TokenBlacklisted"
            }
    }
}

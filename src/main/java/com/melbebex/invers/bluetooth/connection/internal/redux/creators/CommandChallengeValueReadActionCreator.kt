/*
 * Configures the shared characteristic-update base class for the command challenge characteristic:
 * each value read is wrapped unchanged in a CommandChallengeChanged action, a null-challenge
 * action serves as fallback, and updates are logged by their byte count. The value is read after
 * indication setup, and onlyAuthorized is false.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.commandChallengeCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction as ConnectionStateMachineAction
import io.reactivex.rxjava3.core.Scheduler
import device.LogTag
import app.logging3.LogScope2 as LogScope

internal class CommandChallengeValueReadActionCreator(private val timerScheduler: Scheduler) :
    CharacteristicUpdateActionCreator<ConnectionStateMachineAction.CommandChallengeChanged>(
        fallbackAction = ConnectionStateMachineAction.CommandChallengeChanged(null),
        actionClass = ConnectionStateMachineAction.CommandChallengeChanged::class,
        onlyAuthorized = false,
        mapper = Companion::map,
        characteristicUUID = commandChallengeCharacteristicUuid,
        characteristicType = CharacteristicType.CommandChallenge,
        timerScheduler = timerScheduler,
        updateDescription = Companion::updateDescription,
        logScope = actionId,
        characteristicName = "Command challenge",
        readValueAfterIndicationSetup = true
    ) {

    private companion object {
        private val actionId = LogScope("COMMAND_CHALLENGE", LogTag.Cloudboxx)

        /**
         * The whole byte list is kept, so an empty list still yields a non-null challenge of size
         * 0; only the fallback action carries null.
         */
        private fun map(bytes: List<Byte>): ConnectionStateMachineAction.CommandChallengeChanged =
            ConnectionStateMachineAction.CommandChallengeChanged(bytes)

        /**
         * A null challenge logs as "empty challenge"; a 16-byte list logs as "challenge of size
         * 16".
         */
        private fun updateDescription(update: ConnectionStateMachineAction.CommandChallengeChanged): String =
            update.commandChallenge?.let {
                "challenge of size ${it.size}"
            } ?: "empty challenge"
    }
}

package com.melbebex.invers.bluetooth.error

import com.melbebex.invers.bluetooth.command.InversCommand

/**
 * Thrown when one command of a sequence fails; holds the commands executed before it
 * and the commands which were not executed because of the failure.
 */
class SequentialCommandsException(
    val executedCommands: List<InversCommand>,
    val notExecutedCommands: List<InversCommand>,
    val failedCommand: InversCommand,
    val failedCommandException: CommandException
) : InversBluetoothSdkException(
    message = "Sequential commands has failed due to $failedCommand " +
            "(executed = $executedCommands, not yet executed = $notExecutedCommands), " +
            " original failure = ${failedCommandException.message}",
    errorCode = failedCommandException.errorCode,
    cause = failedCommandException
)

package com.melbebex.invers.bluetooth.command

import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each command pairs its byte with a check that tells whether a reported vehicle status shows the
 * command took effect.
 */
sealed class InversCommand(
    private val commandByte: Byte,
    val executionConfirmation: (VehicleStatus) -> Boolean
) {

    private companion object {
        /**
         * Indicates that the command execution is confirmed as soon as the command is sent well.
         */
        private val IMMEDIATE_EXECUTION_CONFIRMATION: (status: VehicleStatus) -> Boolean = { true }
    }

    internal fun toBytes(): ByteArray {
        // The result is always 4 bytes: the command byte first, then three zero bytes. Byte order
        // does not affect a single-byte put.
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.put(commandByte)
        return byteBuffer.array()
    }

    /**
     * A null immobilizer state confirms neither immobilizer command, because only an explicit true
     * or false matches.
     */
    object EngageImmobilizer : InversCommand(
        commandByte = 0x04,
        executionConfirmation = { it.immobilizerEnabled == true }
    ) {
        override fun toString() = "EngageImmobilizer"
    }

    object DisengageImmobilizer : InversCommand(
        commandByte = 0x08,
        executionConfirmation = { it.immobilizerEnabled == false }
    ) {
        override fun toString() = "DisengageImmobilizer"
    }

    /**
     *  Sends command to lock doors
     */
    object LockDoors : InversCommand(
        commandByte = 0x01,
        // falls back to the last command's lock state when the door state is unknown
        executionConfirmation = { status -> status.doorsLocked ?: (status.lastCommandDoorsLocked == true) }
    ) {
        override fun toString() = "LockDoors"
    }

    /**
     * Sends command to unlock doors
     */
    object UnlockDoors : InversCommand(
        commandByte = 0x02,
        // falls back to the last command's lock state when the door state is unknown
        executionConfirmation = { status -> status.doorsLocked?.not() ?: (status.lastCommandDoorsLocked == false) }
    ) {
        override fun toString() = "UnlockDoors"
    }
}

package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.statusCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineAction.VehicleStatusChanged
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import device.DeviceLogTag
import logging.LogScope
import scheduling.Scheduler

/**
 * An action creator that produces an action with status updates from the status characteristic.
 */
internal class VehicleStatusActionCreator(
    private val timerScheduler: Scheduler
) : CharacteristicUpdateActionCreator<VehicleStatusChanged>(
    emptyUpdate = VehicleStatusChanged(null),
    storedUpdateType = VehicleStatusChanged::class,
    alwaysNotify = true,
    map = Companion::map,
    characteristicUuid = statusCharacteristicUuid!!,
    characteristicType = CharacteristicType.VehicleStatus,
    staleChecking = true,
    timerScheduler = timerScheduler,
    updateDescription = Companion::updateDescription,
    loggingScope = actionType,
    characteristicName = "Vehicle status"
) {
    internal companion object {
        private val actionType = LogScope("VEHICLE_STATUS", DeviceLogTag.Bluetooth)

        /**
         * Flags are read out of index order; doors at indices 0 and 3..5 count as open only when
         * the byte is 2, the rest when it is 1.
         */
        fun map(bytes: List<Byte>): VehicleStatusChanged =
            VehicleStatusChanged(
                VehicleStatus(
                    poweredUnit = bytes.parseFlag(1),
                    passengerAreaOpen = bytes.parseFlag(7),
                    doorOpen = bytes.parseFlag(2),
                    driverDoorOpen = bytes.parseFlag(0, 2),
                    driverRearDoorOpen = bytes.parseFlag(3, 2),
                    driverFrontDoorOpen = bytes.parseFlag(4, 2),
                    passengerFrontDoorOpen = bytes.parseFlag(5, 2),
                    passengerRearDoorOpen = bytes.parseFlag(6)
                )
            )

        // Null when the index is out of range or the byte is 0, otherwise whether the byte equals byteTrue.
        private fun List<Byte>.parseFlag(index: Int, byteTrue: Byte = 1): Boolean? =
            if (index < size) (this[index].takeIf { it != 0.toByte() })?.let {
                // A nonzero byte that is neither 1 nor 2 gives false, not null; e.g. parseFlag(0,
                // 2) on byte 1 is false and on byte 0 is null.
                it == byteTrue
            } else {
                // Short payloads are tolerated: missing trailing indices give null flags instead
                // of throwing.
                null
            }

        private fun updateDescription(update: VehicleStatusChanged): String = update.status.toString()
    }
}

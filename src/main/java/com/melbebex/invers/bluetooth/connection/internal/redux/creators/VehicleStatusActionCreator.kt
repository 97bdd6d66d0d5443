package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.statusCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction.VehicleStatusChanged
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import device.LogTag
import app.logging3.LogScope2 as LogScope
import io.reactivex.rxjava3.core.Scheduler

/**
 * An action creator that produces an action with status updates from the status characteristic.
 */
internal class VehicleStatusActionCreator(
    private val timerScheduler: Scheduler
) : CharacteristicUpdateActionCreator<VehicleStatusChanged>(
    fallbackAction = VehicleStatusChanged(null),
    actionClass = VehicleStatusChanged::class,
    readValueAfterIndicationSetup = true,
    mapper = Companion::map,
    characteristicUUID = statusCharacteristicUuid!!,
    characteristicType = CharacteristicType.VehicleStatus,
    onlyAuthorized = true,
    timerScheduler = timerScheduler,
    updateDescription = Companion::updateDescription,
    logScope = actionType,
    characteristicName = "Vehicle status"
) {
    internal companion object {
        private val actionType = LogScope("VEHICLE_STATUS", LogTag.BLUETOOTH)

        /**
         * Flags are read out of index order; the lock, immobilizer, key command and handbrake
         * flags at indices 0 and 3..5 are true only when the byte is 2, the rest when it is 1.
         */
        fun map(bytes: List<Byte>): VehicleStatusChanged =
            VehicleStatusChanged(
                VehicleStatus(
                    ignitionEnabled = bytes.parseFlag(1),
                    windowsOpen = bytes.parseFlag(7),
                    doorsOpen = bytes.parseFlag(2),
                    doorsLocked = bytes.parseFlag(0, 2),
                    immobilizerEnabled = bytes.parseFlag(3, 2),
                    lastPhysicalKeyCommandLock = bytes.parseFlag(4, 2),
                    handbrakePulled = bytes.parseFlag(5, 2),
                    lightsOn = bytes.parseFlag(6)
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

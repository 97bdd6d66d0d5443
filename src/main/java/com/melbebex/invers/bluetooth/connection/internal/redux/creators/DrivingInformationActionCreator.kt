/*
 * Configures the shared characteristic-update base class for the driving information
 * characteristic, decoding fuel level and mileage from its bytes into a DrivingInformationChanged
 * action. Unlike the debug and command challenge creators, onlyAuthorized is true. map never
 * returns null: a decoding failure is logged and yields an action with null driving information,
 * the same shape as the fallback action.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.drivingInformationCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction as ConnectionStateMachineAction
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import io.reactivex.rxjava3.core.Scheduler
import device.LogTag
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger

internal class DrivingInformationActionCreator(private val timerScheduler: Scheduler) :
    CharacteristicUpdateActionCreator<ConnectionStateMachineAction.DrivingInformationChanged>(
        fallbackAction = ConnectionStateMachineAction.DrivingInformationChanged(null),
        actionClass = ConnectionStateMachineAction.DrivingInformationChanged::class,
        onlyAuthorized = true,
        mapper = Companion::map,
        characteristicUUID = drivingInformationCharacteristicUuid,
        characteristicType = CharacteristicType.DrivingInformation,
        readValueAfterIndicationSetup = true,
        timerScheduler = timerScheduler,
        updateDescription = Companion::updateDescription,
        logScope = actionId,
        characteristicName = "Driving information"
    ) {

    companion object {
        private val actionId = LogScope("DRIVING_INFORMATION", LogTag.Cloudboxx)

        /**
         * A null drivingInformation is logged as the string "null".
         */
        private fun updateDescription(update: ConnectionStateMachineAction.DrivingInformationChanged): String =
            update.drivingInformation.toString()

        // Bytes 0..1 and 6..9 are little-endian values; malformed data yields no driving information.
        fun map(bytes: List<Byte>): ConnectionStateMachineAction.DrivingInformationChanged {
            // fuelLevel comes from bytes 0..1 as a signed little-endian short, so 0x32 0x00 gives
            // 50. mileageKm comes from bytes 6..9 as a signed little-endian int divided by 10 with
            // truncation, so 0x39 0x30 0x00 0x00 gives 12345 and then 1234. Bytes 2..5 are not
            // read.
            val drivingInformation = try {
                DrivingInformation(
                    fuelLevel = ByteBuffer.wrap(bytes.subList(0, 2).toByteArray()).order(ByteOrder.LITTLE_ENDIAN).short.toInt(),
                    mileageKm = ByteBuffer.wrap(bytes.subList(6, 10).toByteArray()).order(ByteOrder.LITTLE_ENDIAN).int / 10
                )
            } catch (e: Exception) {
                // A list shorter than 10 bytes makes subList throw IndexOutOfBoundsException,
                // which is caught here and turned into null driving information.
                Logger.error(actionId, "Failed to convert bytes to driving information", e)
                null
            }
            return ConnectionStateMachineAction.DrivingInformationChanged(drivingInformation)
        }
    }
}

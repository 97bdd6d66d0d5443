/*
 * Turns raw bytes of the GPS characteristic into a GpsPositionUpdated action. It does this by
 * giving the base CharacteristicUpdateActionCreator a byte mapper, two text describers and its
 * settings, with GpsPositionUpdated(null) as the fallback. The mapper reads two little-endian
 * floats. On any decoding exception it falls back to a null position, so a bad payload produces
 * the same action shape as the fallback.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.gpsCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction.GpsPositionUpdated
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2 as GpsPosition
import device.LogTag
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.core.Scheduler
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class GpsPositionActionCreator(
    private val timerScheduler: Scheduler
) : CharacteristicUpdateActionCreator<GpsPositionUpdated>(
    fallbackAction = GpsPositionUpdated(null),
    actionClass = GpsPositionUpdated::class,
    readValueAfterIndicationSetup = true,
    mapper = Companion::map,
    characteristicUUID = gpsCharacteristicUuid!!,
    characteristicType = CharacteristicType.GpsPosition,
    onlyAuthorized = true,
    timerScheduler = timerScheduler,
    updateDescription = Companion::updateDescription,
    logScope = actionType,
    characteristicName = "GPS position",
    debugDescription = Companion::debugDescription
) {
    internal companion object {
        private val actionType = LogScope("GPS_POSITION", LogTag.BLUETOOTH)

        fun map(bytes: List<Byte>): GpsPositionUpdated {
            val gpsPosition = try {
                // Bytes 0..3 are latitude and bytes 4..7 are longitude, each a little-endian
                // 32-bit float. Bytes past index 7 are ignored, and a list shorter than 8 makes
                // subList throw, which lands in the catch below.
                val latitude = ByteBuffer.wrap(bytes.subList(0, 4).toByteArray()).order(ByteOrder.LITTLE_ENDIAN).float
                val longitude = ByteBuffer.wrap(bytes.subList(4, 8).toByteArray()).order(ByteOrder.LITTLE_ENDIAN).float
                GpsPosition(
                    latitude,
                    longitude
                )
            } catch (ex: Exception) {
                Logger.error(actionType, "Failed to convert bytes to GPS position", ex)
                null
            }
            return GpsPositionUpdated(gpsPosition)
        }

        private fun debugDescription(update: GpsPositionUpdated): String =
            update.position?.toString() ?: "null"

        /**
         * This only tells a present position from a missing one; the coordinates themselves appear
         * only in debugDescription.
         */
        private fun updateDescription(update: GpsPositionUpdated): String =
            update.position?.let {
                "GPS position updated"
            } ?: "GPS position lost"
    }
}

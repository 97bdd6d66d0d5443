/*
 * Decodes the cards characteristic into a TagsStatusChanged action: byte 0 gives the key fob
 * status, and bytes 1..19 mark each tag as in, out or not reported. The class wires this mapper
 * and a toString-based description into CharacteristicUpdateActionCreator, with
 * TagsStatusChanged(null) as the fallback and onlyAuthorized set.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.model.cardsCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction.TagsStatusChanged
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.TagsStatus.KeyFobStatus
import device.LogTag
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.core.Scheduler

/**
 * Action creator that turns updates of the cards characteristic into tags status changes.
 */
internal class TagsMonitoringActionCreator(private val timerScheduler: Scheduler) :
    CharacteristicUpdateActionCreator<TagsStatusChanged>(
        fallbackAction = TagsStatusChanged(null),
        actionClass = TagsStatusChanged::class,
        readValueAfterIndicationSetup = true,
        mapper = Companion::map,
        characteristicUUID = cardsCharacteristicUuid!!,
        characteristicType = CharacteristicType.CardsMonitoring,
        onlyAuthorized = true,
        timerScheduler = timerScheduler,
        updateDescription = Companion::updateDescription,
        logScope = actionType,
        characteristicName = "Tags monitoring"
    ) {
    internal companion object {
        private val actionType = LogScope("TAGS_MONITORING", LogTag.BLUETOOTH)

        /**
         * Needs at least 20 bytes, because nothing here catches the exception a shorter list
         * raises at bytes[index]. Example: [2, 0, 2, 1, 0, ...] gives key fob In, cardsIn {2} and
         * cardsOut {3}.
         */
        fun map(bytes: List<Byte>): TagsStatusChanged {
            val addedTagIndices = mutableSetOf<Int>()
            val removedTagIndices = mutableSetOf<Int>()

            // First, we get the key fob status at index 0.
            val keyFobStatus = when (bytes[0].toInt()) {
                2 -> KeyFobStatus.In
                1 -> KeyFobStatus.Out
                // Any byte other than 0, 1 or 2 also counts as Out rather than as an error, unlike
                // the tag bytes below.
                0 -> KeyFobStatus.Unknown
                else -> KeyFobStatus.Out
            }

            // Then we get the other tags statuses between indexes 1 and 19.
            for (index in 1..19) {
                // The byte position is itself the tag index, so the set members fall in 1..19.
                // Bytes are signed, so 0xFF reads as -1 and takes the error branch.
                when (bytes[index].toInt()) {
                    0 -> {
                        continue
                    }
                    2 -> {
                        addedTagIndices += index
                    }
                    1 -> {
                        removedTagIndices += index
                    }
                    else -> {
                        Logger.error(actionType, "Invalid byte ${bytes[index].toInt()} at index $index for tags monitoring")
                        // One bad byte discards the whole frame and returns a default TagsStatus,
                        // not the null fallback and not the tags parsed so far.
                        return TagsStatusChanged(TagsStatus())
                    }
                }
            }

            return TagsStatusChanged(
                TagsStatus(
                    keyFobStatus = keyFobStatus,
                    cardsIn = addedTagIndices,
                    cardsOut = removedTagIndices
                )
            )
        }

        private fun updateDescription(event: TagsStatusChanged): String = event.tagsStatus.toString()
    }
}

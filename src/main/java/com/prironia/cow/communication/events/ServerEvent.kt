/*
 * Abstract base for every impl; timestamp defaults to Clock.timeInMilliseconds at construction,
 * client id to null.
 */
package com.prironia.cow.communication.events

import androidx.annotation.Keep
import com.prironia.android.alvarix.util.Clock

@Keep
abstract class ServerEvent protected constructor(
        open val timestamp: Long = Clock.timeInMilliseconds,
        open val mqttClientId: String? = null
)

/*
 * Disconnect payload that implements Outgoing directly, not through C2S_BaseEvent, so it has no
 * token or event type.
 */
package com.prironia.cow.communication.events.toServer

import com.prironia.android.alvarix.util.Clock

/**
 * The timestamp default is read from Clock as each instance is built; by default the payload is
 * marked not connected and as a last will.
 */
data class C2S_DisconnectEvent(
    private val mqttClientId: String,
    private val timestamp: Long = Clock.timeInMilliseconds,
    private val connected: Boolean = false,
    private val lastWill: Boolean = true,
): Outgoing

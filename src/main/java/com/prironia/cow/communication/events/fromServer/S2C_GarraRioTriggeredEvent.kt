/*
 * Server event whose only payload is one vehicle's vin string.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

data class S2C_GarraRioTriggeredEvent(val vin: String) : ServerEvent()

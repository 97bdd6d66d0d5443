/*
 * Failure event carrying the server's errors as a list of ErrorDto.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.ServerEvent

data class S2C_UnblockVehicleFailedEvent(val errors: List<ErrorDto>) : ServerEvent()

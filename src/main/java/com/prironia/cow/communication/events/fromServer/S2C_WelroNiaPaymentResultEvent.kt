package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.welroNia.WelroNiaResult

/**
 * Contains the result of a digital fueling payment.
 */
data class S2C_WelroNiaPaymentResultEvent(val result: WelroNiaResult) : ServerEvent() {
}

/*
 * Exception whose message is also readable through getFuelMessage.
 */
package com.prironia.trip.information.fueling

class RefuelCardNotAvailableException(private val fuelMessage: String) : Exception(fuelMessage) {
    fun getFuelMessage() = fuelMessage
}

/*
 * Wraps an RxBleDevice for logging and comparison: equality and hash code depend only on the
 * wrapped device, and toString shows the name with a shortened MAC. Permission failures become
 * fixed text instead of exceptions.
 */
package com.melbebex.invers.bluetooth.connection.internal

import com.polidea.rxandroidble3.RxBleDevice

class BleDeviceInfo(
    val device: RxBleDevice,
) {
    override fun toString(): String {
        try {
            return "BleDevice[" +
                "name=${device.name}," +
                "mac=${abbreviatedMac()}" +
                "]"
        } catch (exception: SecurityException) {
            return "BleDevice[error=BLUETOOTH_CONNECT denied]"
        }
    }

    fun abbreviatedMac(): String {
        val mac = runCatching {
            device.macAddress
        }.getOrNull()

        // Needs at least three colon parts, so "AA:BB:CC:DD:EE:FF" becomes "AA:...:FF". A failed
        // or null read counts as 0 parts and gives "error".
        if (mac?.split(":")?.size ?: 0 > 2) {
            return mac?.split(":")?.first() + ":...:" + mac?.split(":")?.last()
        }

        return "error"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceInfo) return false

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }
}

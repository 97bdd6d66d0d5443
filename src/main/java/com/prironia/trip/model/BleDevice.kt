/*
 * Pairs a device MAC address with its signal strength; equal fields compare equal.
 */
package com.prironia.trip.model

data class BleDevice(val macAddress: String, val rssi: Int)

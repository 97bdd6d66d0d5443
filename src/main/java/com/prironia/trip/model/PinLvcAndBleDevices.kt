/*
 * Bundles a PIN, an lvc string and Bluetooth devices, which default to none.
 */
package com.prironia.trip.model

data class PinLvcAndBleDevices(val pin: String, val lvc: String,
                               val bluetoothDevices: Set<BleDevice> = setOf())

/*
 * Carries the MAC address that the BLE scan filter matches on.
 */
package ble

data class DeviceFilter(
    val macAddress: String
)

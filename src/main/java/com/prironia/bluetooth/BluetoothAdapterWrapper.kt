/*
 * Gives null-tolerant access to the Bluetooth adapter, fetched lazily from BluetoothManager. With
 * no adapter, isAvailable returns false, getState returns ERROR, and enable, disable and isEnabled
 * return true.
 */
package com.prironia.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

class BluetoothAdapterWrapper(context: Context) {

    private val adapter: BluetoothAdapter? by lazy {
        context.getSystemService(BluetoothManager::class.java).adapter
    }

    fun disable(): Boolean = adapter?.disable() ?: true
    fun enable(): Boolean = adapter?.enable() ?: true
    fun isAvailable(): Boolean = adapter != null
    fun getState(): Int = adapter?.state ?: BluetoothAdapter.ERROR
    fun isEnabled(): Boolean = adapter?.isEnabled ?: true
}

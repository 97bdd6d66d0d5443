package com.melbebex.invers.bluetooth.connection.internal

import com.polidea.rxandroidble3.RxBleDevice

/**
 * Wraps the receiver device in a BleDeviceInfo for logging and comparison.
 */
internal fun RxBleDevice.toBleDeviceInfo() =
    BleDeviceInfo(
        device = this,
    )

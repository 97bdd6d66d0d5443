/*
 * Carries the SdkAlreadyDestroyed code and names the affected device only in the message text.
 */
package com.melbebex.invers.bluetooth.error

class SdkDestroyedException(deviceName: String)
    : InversBluetoothSdkException(
    message = "SDK for device $deviceName is already destroyed.",
    errorCode = ErrorCode.SdkAlreadyDestroyed
)

/*
 * Unchecked base that makes errorCode readable from any subclass.
 */
package com.melbebex.invers.bluetooth.error

sealed class InversBluetoothSdkException(
    message: String,
    val errorCode: ErrorCode,
    cause: Throwable? = null
) : RuntimeException(message, cause)

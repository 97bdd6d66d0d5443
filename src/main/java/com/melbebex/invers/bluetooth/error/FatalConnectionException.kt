/*
 * Sealed set of connection failures that report their own ErrorCode, kept apart from per-command
 * failures. None of them carries a cause, so details such as the authorization reason or scan code
 * travel as properties instead.
 */
package com.melbebex.invers.bluetooth.error

import com.melbebex.invers.bluetooth.connection.AuthorizationFailedReason

sealed class FatalConnectionException(
    message: String,
    errorCode: ErrorCode
) : InversBluetoothSdkException(message, errorCode) {

    class AuthorizationUnsuccessfulException(val reason: AuthorizationFailedReason)
        : FatalConnectionException(
            message = "Token is not valid (${reason.name})",
            errorCode = ErrorCode.AuthorizationFailed)

    class ConnectPermissionMissing : FatalConnectionException(
        message = "Permission to connect to nearby BLE devices is not granted",
        errorCode = ErrorCode.ConnectPermissionMissing
    )

    /**
     * The raw code is copied into the message unchanged.
     */
    class ScanFatalException(val code: Int) : FatalConnectionException(
        message = "Scan failed with error $code",
        errorCode = ErrorCode.ScanFailed
    )
}

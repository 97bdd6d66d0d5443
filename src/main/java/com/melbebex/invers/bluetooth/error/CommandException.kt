/*
 * Groups the failures a single command can end with under one sealed base, so callers can match
 * them exhaustively with when. Each subclass fixes its own message and the ErrorCode it reports,
 * and only the malformed-auth and unknown cases carry a cause.
 */
package com.melbebex.invers.bluetooth.error

sealed class CommandException(
    message: String,
    errorCode: ErrorCode,
    cause: Throwable? = null
) : InversBluetoothSdkException(message, errorCode, cause) {
    class BlockedByPhysicalKeyException : CommandException(
        message = "Car was locked by physical key; it is blocking the vehicle from receiving commands",
        errorCode = ErrorCode.BlockedByPhysicalKey
    )

    class ConcurrentCommandException : CommandException(
        message = "Concurrent commands execution is forbidden",
        errorCode = ErrorCode.ConcurrentCommands
    )

    class ConnectionTimeoutException : CommandException(
        message ="Timed out while waiting for suitable established connection",
        errorCode = ErrorCode.ConnectionTimeout
    )

    /**
     * Unlike most siblings, which leave cause as null, this one requires the underlying failure
     * and keeps it as the cause.
     */
    class MalformedAuthDataException(cause: Throwable) : CommandException(
        message = "Auth data is malformed, generating secure command is not possible",
        errorCode = ErrorCode.MalformedAuthData,
        cause = cause
    )

    /**
     * The flag only changes the message text, and the error code stays NoCommandConfirmation
     * either way, so callers that need the distinction must read mayBeBlockedByPhysicalKey.
     */
    class NoSuccessConfirmationException(val mayBeBlockedByPhysicalKey: Boolean) : CommandException(
        message = when (mayBeBlockedByPhysicalKey) {
            true -> "Command success was not confirmed in time, vehicle may be blocked by physical key"
            else -> "Command success was not confirmed in time"
        },
        errorCode = ErrorCode.NoCommandConfirmation
    )

    class UnexpectedDisconnectionException : CommandException(
        message = "Connection was unexpectedly terminated while issuing the command",
        errorCode = ErrorCode.UnexpectedDisconnection
    )

    /**
     * Wraps any otherwise unmapped throwable and keeps it as the cause, so its stack trace is
     * kept.
     */
    class UnknownCommandException(cause: Throwable) : CommandException(
        message = "Unknown exception has occurred",
        errorCode = ErrorCode.UnknownFailure,
        cause = cause
    )
}

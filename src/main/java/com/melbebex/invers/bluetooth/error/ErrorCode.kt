package com.melbebex.invers.bluetooth.error

/**
 * Raw values are exposed to callers, so existing numbers must not change; new entries take the
 * next free value after 3011.
 */
enum class ErrorCode(val errorCodeRaw: Int) {

    /** The SDK has already been destroyed. */
    SdkAlreadyDestroyed(3001),

    /** Authorization data is malformed. */
    MalformedAuthData(3002),

    /** Unexpected disconnection occurred. */
    UnexpectedDisconnection(3003),

    /** Connection timeout occurred. */
    ConnectionTimeout(3004),

    /** Unknown failure occurred. */
    UnknownFailure(3005),

    /**
     * Success of the command was not confirmed in time.
     */
    NoCommandConfirmation(3006),

    /**
     * There is already a command in progress for this device.
     */
    ConcurrentCommands(3007),

    /**
     * An authorization was attempted, but it failed because
     *  authorization data is not valid.
     */
    AuthorizationFailed(3008),

    /**
     * Failed to start scanning.
     */
    ScanFailed(3009),

    /**
     * Missing BLE Connect permission.
     */
    ConnectPermissionMissing(3010),

    /** Command was not executed, since vehicle is blocked by a physical key. */
    BlockedByPhysicalKey(3011)
}

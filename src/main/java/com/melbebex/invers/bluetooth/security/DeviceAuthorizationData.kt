package com.melbebex.invers.bluetooth.security

/**
 * Authorization data which is used both for authorizing and securing commands sent to device.
 */
data class DeviceAuthorizationData(
    val connectionToken: String,
    /** Used for authorizing and securing commands. */
    val sessionKey: String,
    /** Start of the validity timeframe */
    val validFrom: Long,
    /** End of the validity timeframe */
    val validUntil: Long

) {
    /**
     * Both bounds are inclusive: with validFrom 100 and validUntil 200, timestamps 100 and 200 are
     * VALID, 99 and 201 are not.
     */
    fun validityAt(timestamp: Long): TimeframeValidity = when {
        timestamp < validFrom -> TimeframeValidity.NOT_YET_VALID
        timestamp > validUntil -> TimeframeValidity.ALREADY_NOT_VALID
        else -> TimeframeValidity.VALID
    }

    enum class TimeframeValidity { NOT_YET_VALID, ALREADY_NOT_VALID, VALID }
}

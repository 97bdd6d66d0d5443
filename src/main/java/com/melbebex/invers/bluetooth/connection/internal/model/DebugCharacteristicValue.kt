package com.melbebex.invers.bluetooth.connection.internal.model

/**
 * Raw status bytes read from the debug characteristic; negative values never come from the
 * protocol's error range.
 */
enum class DebugCharacteristicValue(
    val rawValue: Byte,
) {
    UndefinedTokenError(-2),
    Initial(-1),
    NoError(0),
    Timeout(1),
    TimeWindowInvalid(2),
    WrongHmac(3),
    WrongQnr(4),
    TokenFormatError(5),
    UnknownAccessLevel(6),
    TokenBlacklisted(7),
    ;

    companion object {
        /**
         * Returns the const that corresponds to the given [byte], or null if there is none.
         */
        fun fromByte(byte: Byte): DebugCharacteristicValue? {
            return entries.firstOrNull { it.rawValue == byte }
        }
    }
}

package com.prironia.model

import androidx.annotation.Keep

/**
 * Records which path created an InputVehicle; only DEEPLINK and RADAR have flags.
 */
@Keep
enum class Origin {
    LIST,
    DEEPLINK,
    RESERVATION,
    RADAR
}

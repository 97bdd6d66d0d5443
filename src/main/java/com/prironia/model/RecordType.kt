/*
 * Kinds a Record can be; Record parcels them by name.
 */
package com.prironia.model

import androidx.annotation.Keep

@Keep
enum class RecordType {
    REGISTRATION,
    FUELING,
    CHARGING,
    OTHER
}

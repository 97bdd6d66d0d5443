/*
 * Lists the payment profile types: business, private or unknown.
 */
package com.prironia.android.alvarix.model

import androidx.annotation.Keep

@Keep
enum class CowAccountProfileType {
    BUSINESS, PRIVATE, UNKNOWN
}

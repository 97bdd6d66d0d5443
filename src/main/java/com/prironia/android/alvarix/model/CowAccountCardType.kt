/*
 * Lists the card types an account can carry, including UNKNOWN.
 */
package com.prironia.android.alvarix.model

import androidx.annotation.Keep

@Keep
enum class CowAccountCardType {
    VISA, MASTERCARD, AMEX, UNKNOWN
}

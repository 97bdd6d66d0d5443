/*
 * Card brands, each paired with a string resource ID for its displayed name.
 */
package com.prironia.push.data

import androidx.annotation.Keep
import com.prironia.R

@Keep
enum class CreditCard(val displayStringResID: Int) {
    VISA(R.string.creditCard_visa),
    MASTERCARD(R.string.creditCard_mastercard),
    AMEX(R.string.creditCard_amex)
}

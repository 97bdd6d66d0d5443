/*
 * Enumerates the ways a trip can be paid, from card brands to credits.
 */
package com.prironia.alnolia.data

import androidx.annotation.Keep

@Keep
enum class TripPaymentType {
    VISA,
    MASTERCARD,
    AMEX,
    ALIPAY,
    WITHDRAWAL,
    INVOICE,
    CREDITS
}

/*
 * Enumerates payment methods; @Keep preserves constant names through code shrinking.
 */
package com.prironia.payment.data

import androidx.annotation.Keep

@Keep
enum class PaymentType {
    VISA,
    MASTERCARD,
    AMEX,
    ALIPAY,
    WITHDRAWAL,
    INVOICE
}

/*
 * Enumerates payment method kinds; @Keep stops shrinkers from removing or renaming constants.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
enum class PaymentType {
    VISA, MASTERCARD, AMEX, ALIPAY, DIRECTDEBIT, WITHDRAWAL, INVOICE, PAYPAL
}

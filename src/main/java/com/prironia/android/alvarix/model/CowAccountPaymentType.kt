/*
 * Lists the payment types an account can use, including UNKNOWN.
 */
package com.prironia.android.alvarix.model

import androidx.annotation.Keep

@Keep
enum class CowAccountPaymentType {
    UNKNOWN, CREDITCARD, INVOICE, DIRECTDEBIT, PAYPAL, PARTNER, WITHDRAWAL
}

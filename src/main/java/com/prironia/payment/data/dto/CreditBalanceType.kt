/*
 * Kinds of credit balance, stored in parcels by constant name.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
internal enum class CreditBalanceType {
    DISCOUNT, COMBINED
}

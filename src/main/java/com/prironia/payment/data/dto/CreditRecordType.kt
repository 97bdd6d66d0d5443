/*
 * Origins of a credit record, written to parcels by name.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
internal enum class CreditRecordType {
    REGISTRATION, FUELING, CHARGING, OTHER
}

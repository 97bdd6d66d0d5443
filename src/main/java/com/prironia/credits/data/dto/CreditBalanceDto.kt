/*
 * Holds one credit balance as a Serializable record: its amounts in one Currency, the balance
 * type, and the individual credit records behind it.
 */
package com.prironia.credits.data.dto

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Currency

@Keep
data class CreditBalanceDto(
        val id: String,
        val legalEntityId: Int,
        val balance: Double,
        val expiringValue: Double,
        val currency: Currency,
        val type: Type,
        val records: List<CreditRecordDto>
) : Serializable {
    @Keep
    enum class Type {
        DISCOUNT,
        PAYMENT,
        COMBINED
    }
}

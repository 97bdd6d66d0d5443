/*
 * Describes one credit with its available and total values, a validity window, and an optional
 * type and state.
 */
package com.prironia.credits.data.dto

import androidx.annotation.Keep
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

@Keep
data class CreditRecordDto(
        val name: String,
        val availableValue: Double,
        val totalValue: Double,
        val validFrom: ZonedDateTime,
        val validUntil: ZonedDateTime,
        val type: Type?,
        val state: State?
) : Serializable {
    @Keep
    enum class State {
        ACTIVE,
        EXPIRING,
        EXPIRED,
        CONSUMED,
        FUTURE
    }

    @Keep
    enum class Type {
        REGISTRATION,
        FUELING,
        CHARGING,
        OTHER
    }
}

/*
 * Holds a charging reward as an optional amount and unit; createDefault gives zero MINUTES.
 */
package com.prironia.trip.information.edinfocard.chargingreward.data

import androidx.annotation.Keep

@Keep
data class ChargingReward(
    val amount: Float? = null,
    val unit: ChargingReward.Unit? = null
) {
    @Keep
    enum class Unit {
        UNKNOWN, MINUTES, CREDITS
    }

    companion object {
        fun createDefault() = ChargingReward(0f, Unit.MINUTES)
    }

}

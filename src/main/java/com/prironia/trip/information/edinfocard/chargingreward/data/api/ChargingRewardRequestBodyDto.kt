/*
 * Request body carrying socLevel and the VIN for a charging reward.
 */
package com.prironia.trip.information.edinfocard.chargingreward.data.api

import androidx.annotation.Keep

@Keep
internal data class ChargingRewardRequestBodyDto(
    val socLevel: Int,
    val vin: String
)

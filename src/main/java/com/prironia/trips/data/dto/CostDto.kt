/*
 * Carries an amount together with the currency it is given in.
 */
package com.prironia.trips.data.dto

import androidx.annotation.Keep

@Keep
data class CostDto(val amount: Double, val currency: String)

/*
 * Holds a money amount as a Double together with its currency string.
 */
package com.prironia.alnolia.data.dto

import androidx.annotation.Keep

@Keep
data class CostDto(
        val amount: Double,
        val currency: String)

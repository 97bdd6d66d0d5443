/*
 * Summarises one trip for a list: its id, name, zoned time, credit use and charged amount with
 * currency.
 */
package com.prironia.alnolia.data.dto

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class OverviewTripDto(
        val uuid: String,
        val name: String,
        val time: ZonedDateTime,
        val creditsUsed: Boolean,
        val chargedAmount: Double,
        val currency: String)

/*
 * One trip's list entry, with its charged amount, currency and whether credits were used.
 */
package com.prironia.trips.data.dto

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

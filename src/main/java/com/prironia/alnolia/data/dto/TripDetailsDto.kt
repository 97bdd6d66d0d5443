/*
 * Carries the full details of one trip: start and end rental points, vehicle series and plate,
 * payment profile, driver, invoice link and price. Every field is nullable except currency and
 * locationId.
 */
package com.prironia.alnolia.data.dto

import androidx.annotation.Keep
import com.prironia.alnolia.domain.model.RentalPoint
import com.prironia.alnolia.domain.model.TripPrice

@Keep
data class TripDetailsDto(
        val uuid: String?,
        val currency: String,
        val start: RentalPoint?,
        val end: RentalPoint?,
        val buildSeries: String?,
        val numberPlate: String?,
        val paymentProfileName: String?,
        val driverName: String?,
        val invoiceUrl: String?,
        val price: TripPrice?,
        val locationId: Long)

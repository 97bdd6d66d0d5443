/*
 * Details of one trip. Every field except currency and locationId is nullable, so consumers must
 * handle missing endpoints, vehicle, payment or price data.
 */
package com.prironia.trips.data.dto

import androidx.annotation.Keep
import com.prironia.trips.domain.model.TripPrice

@Keep
data class TripDetailsDto(
  val uuid: String?,
  val currency: String,
  val start: RentalPointDto?,
  val end: RentalPointDto?,
  val buildSeries: String?,
  val numberPlate: String?,
  val paymentProfileName: String?,
  val driverName: String?,
  val invoiceUrl: String?,
  val price: TripPrice?,
  val locationId: Long
)

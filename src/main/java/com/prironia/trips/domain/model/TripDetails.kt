/*
 * Bundles a trip's identifier, currency, location, vehicle and optional price data into one
 * immutable value.
 */
package com.prironia.trips.domain.model

import androidx.annotation.Keep

@Keep
data class TripDetails(
    val uuid: String?,
    val currency: String,
    val tripLocationInfo: TripLocationInfo,
    val tripVehicleInfo: TripVehicleInfo,
    val paymentProfileName: String?,
    val invoiceUrl: String?,
    val price: TripPrice?,
)

/*
 * Gathers a trip's details; currency, location and vehicle info are required, while id, profile
 * name, invoice link and price may be null.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep

@Keep
data class TripDetails(val uuid: String?,
                       val currency: String,
                       val tripLocationInfo: TripLocationInfo,
                       val tripVehicleInfo: TripVehicleInfo,
                       val paymentProfileName: String?,
                       val invoiceUrl: String?,
                       val price: TripPrice?)

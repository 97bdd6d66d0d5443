/*
 * Pairs a trip vehicle's series with its number plate, either possibly null.
 */
package com.prironia.alnolia.domain.model

import com.prironia.model.Vehicle

data class TripVehicleInfo(val vehicleSeries: Vehicle.Series?, val vehicleNumberPlate: String?)

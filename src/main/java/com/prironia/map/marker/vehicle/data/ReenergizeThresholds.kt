/*
 * Picks a re-energize incentive for a vehicle: only a rentable, unreserved vehicle seen by a
 * customer qualifies, and its fuel level is compared inclusively with the threshold for its fuel
 * type.
 */
package com.prironia.map.marker.vehicle.data

import sysalio.velbetia.sdk.rentability.Rentability
import com.prironia.model.Vehicle
import com.prironia.vehicle.FuelType

data class ReenergizeThresholds(val fuelingThreshold: Int, val chargingThreshold: Int) {

  fun resolveIncentive(vehicle: Vehicle, isCustomer: Boolean): ReenergizeIncentive {
    val conditions = vehicle.rentability == Rentability.Rentable && vehicle.reservation == null && isCustomer
    return when {
      // Electric vehicles never reach FUELING; with a charging threshold of 20, a level of 20
      // gives CHARGING if the location allows it.
      conditions && vehicle.fuelType == FuelType.ELECTRIC -> {
        if (vehicle.fuelLevel <= chargingThreshold && vehicle.location.isCustomerChargingAllowed()) {
          ReenergizeIncentive.CHARGING
        } else {
          ReenergizeIncentive.NONE
        }
      }
      conditions && vehicle.fuelType != null && vehicle.fuelLevel <= fuelingThreshold -> ReenergizeIncentive.FUELING
      else -> ReenergizeIncentive.NONE
    }
  }

  enum class ReenergizeIncentive {
    FUELING, CHARGING, NONE
  }
}

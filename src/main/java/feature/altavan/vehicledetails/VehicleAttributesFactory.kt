/*
 * Builds the ordered list of pills for a vehicle: one fuel or power attribute, then transmission,
 * then seats.
 */
package feature.altavan.vehicledetails

import android.content.Context
import model.VehicleAttributes
import app.reservation5.StationReservedVehicle
import vehicle.Engine

internal class VehicleAttributesFactory {
    companion object {
        fun attributesFor(
            context: Context,
            vehicle: StationReservedVehicle
        ): List<VehicleAttributes> {
            // The engine type only picks the boolean flag. A known fuelLevel, such as 80 on an
            // electric car, gives fuelLevelAttributes(true, 80), and a null level falls back to
            // fromPowerType with the same flag.
            val fuelAttributes: VehicleAttributes =
                if (vehicle.engineType == Engine.ELECTRIC) {
                    when {
                        vehicle.fuelLevel != null -> {
                            VehicleAttributes.fuelLevelAttributes(true, vehicle.fuelLevel!!)
                        }
                        else -> VehicleAttributes.run { context.fromPowerType(true) }
                    }
                } else {
                    when {
                        vehicle.fuelLevel != null -> {
                            VehicleAttributes.fuelLevelAttributes(false, vehicle.fuelLevel!!)
                        }
                        else -> VehicleAttributes.run { context.fromPowerType(false) }
                    }
                }
            val transmissionAttributes = VehicleAttributes.run { context.transmissionAttributes(vehicle.isAutomatic) }
            val seatsAttributes = VehicleAttributes.run { context.seatsAttributes(vehicle.seating) }
            // listOfNotNull drops any null entry, so the result holds at most three items, in this
            // order.
            return listOfNotNull(fuelAttributes, transmissionAttributes, seatsAttributes)
        }
    }
}

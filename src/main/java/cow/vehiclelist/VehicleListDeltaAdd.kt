/*
 * Upserts each vehicle into the VIN-keyed map, replacing any existing entry with that VIN.
 */
package cow.vehiclelist

class VehicleListDeltaAdd(val vehicles: List<VehicleDto>) : VehicleListDelta {
    override fun apply(vehicleList: MutableMap<String, VehicleDto>) {
        vehicles.forEach {
            vehicleList[it.vin] = it
        }
    }

    override fun count(): Int = vehicles.size
}

/*
 * Removes each listed VIN from the map; absent VINs are no-ops but still counted.
 */
package cow.vehiclelist

data class VehicleListDeltaRemove(val vins: List<String>) : VehicleListDelta {
    override fun apply(vehicleList: MutableMap<String, VehicleDto>) {
        vins.forEach {
            vehicleList.remove(it)
        }
    }

    override fun count(): Int = vins.size
}

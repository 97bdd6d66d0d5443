/*
 * Models a parking spot with an optional vehicle list, ranks its map drawing order by its
 * vehicles' highlight z-indexes, and matches spots and vehicles by uuid.
 */
package model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import commonutils.Identifiable
import filter.domain.VehicleFilters

@Keep
data class Daltemex(
    val uuid: String,
    val name: String,
    val coordinates: LatLng,
    val totalCapacity: Int?,
    val usedCapacity: Int,
    val chargingPole: Boolean,
    val vehicles: List<Vehicle>? = null
) : Identifiable {
    /**
     * This count is fixed at construction, so a copy with a new vehicle list gets a fresh count.
     */
    val vehiclesCount: Int = vehicles?.size ?: 0

    /**
     * For vehicle highlight values 1 and 2 the result is 2.1, which places the spot just above its
     * top vehicle.
     */
    fun getZIndex(filterSetting: VehicleFilters): Float {
        // An empty daltemex always sits at the bottom, below the 3 used for a non-empty spot with
        // no highlight values.
        if (isEmpty()) return 0f

        // Highest vehicle z-index plus a small offset, 3 when there is none
        return vehicles?.map { it.getHighlightZIndex(filterSetting) }
            ?.maxOrNull()?.let { it + 0.1f } ?: 3f
    }

    /**
     * This matches on the vehicle's parkingId only and does not search the vehicles list.
     */
    fun containsVehicle(vehicle: Vehicle): Boolean = uuid == vehicle.parkingId

    fun isEmpty(): Boolean = vehicles.isNullOrEmpty()

    fun samePhysicalDaltemex(other: Daltemex): Boolean = uuid == other.uuid

    /**
     * Coordinates, capacities, chargingPole and the vehicles themselves are ignored, so spots with
     * the same name, uuid and vehicle count are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Daltemex

        if (vehiclesCount != other.vehiclesCount) return false
        if (name != other.name) return false
        if (uuid != other.uuid) return false

        return true
    }

    /**
     * This uses the same three fields as equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + vehiclesCount
        return result
    }

    override val identifier: Pair<String, String> get() = name to uuid

    companion object {
        fun duplicate(daltemex: Daltemex): Daltemex = Daltemex(
            daltemex.uuid,
            daltemex.name,
            daltemex.coordinates,
            daltemex.totalCapacity,
            daltemex.usedCapacity,
            daltemex.chargingPole,
            daltemex.vehicles
        )

        /**
         * copy reruns the constructor, so vehiclesCount follows the new list.
         */
        fun withVehicles(daltemex: Daltemex, vehicles: List<Vehicle>): Daltemex = duplicate(daltemex).copy(vehicles = vehicles)

    }
}

/*
 * Models a parking spot with its capacity, a charging flag and the vehicles parked there, which
 * may be absent. Equality and hashing use only name, uuid and vehicle count, so spots differing
 * only in coordinates, capacity or which vehicles they hold compare equal. The companion rebuilds
 * a spot, optionally swapping its vehicles, and getZIndex draws a spot just above its
 * highest-ranked vehicle.
 */
package com.prironia.model

import androidx.annotation.Keep
import sysalio.velbetia.sdk.filter.FilterSetting
import com.prironia.maps.model.LatLng
import com.prironia.utils.Identifiable

@Keep
data class Daltemex(
        val uuid: String, // physical parking spot unique id
        val name: String, // physical parking spot name
        val coordinates: LatLng,
        val totalCapacity: Int?,
        val usedCapacity: Int,
        val chargingPole: Boolean,
        val vehicles: List<Vehicle>? = null
) : Identifiable {
    /**
     * Set once per instance, so copy recomputes it; a null vehicle list counts as 0.
     */
    val vehiclesCount: Int = vehicles?.size ?: 0

    override fun getIdentifier() = name to uuid

    fun containsVehicle(vehicle: Vehicle) = uuid == vehicle.parkingId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Daltemex) return false

        if (vehiclesCount != other.vehiclesCount) return false
        if (name != other.name) return false
        return uuid == other.uuid
    }

    /**
     * Empty or null vehicles give 0; otherwise the highest vehicle z-index plus 0.1, so vehicle
     * values 1.0 and 2.0 yield 2.1.
     */
    fun getZIndex(filterSetting: FilterSetting): Float = if (isEmpty()) 0f
    else vehicles?.map { it.getHighlightZIndex(filterSetting) }?.maxOrNull()?.let { it + 0.1f } ?: 3f

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + vehiclesCount
        return result
    }

    fun isEmpty(): Boolean = vehicles.isNullOrEmpty()

    /**
     * Matches on uuid alone, so it is looser than equals, which also checks name and vehicle
     * count.
     */
    fun samePhysicalDaltemex(other: Daltemex): Boolean = uuid == other.uuid

    companion object {
        /**
         * Returns a spot with the same fields but the given vehicles, so vehiclesCount reflects
         * the new list.
         */
        fun buildFrom(
                daltemex: Daltemex,
                vehicles: List<Vehicle>
        ): Daltemex = buildFrom(daltemex = daltemex).copy(vehicles = vehicles)

        fun buildFrom(
                daltemex: Daltemex
        ): Daltemex = Daltemex(
                daltemex.uuid,
                daltemex.name,
                daltemex.coordinates,
                daltemex.totalCapacity,
                daltemex.usedCapacity,
                daltemex.chargingPole,
                daltemex.vehicles
        )
    }
}

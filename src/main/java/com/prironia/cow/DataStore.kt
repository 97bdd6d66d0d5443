/*
 * Keeps shared in-memory state in one process-wide object: vehicle lists per location keyed by
 * VIN, vehicle-list changes that arrived before their location's list, the current booking,
 * damages, the rented vehicle and half-received initial vehicle sets. Vehicle-list changes for a
 * location without a list are queued by updateVehicleList and replayed by the next setVehicleList
 * for that location. setPendingVehicles holds one location's station-based and free-floating
 * vehicles until both kinds have arrived, then returns them together. The vehicle-list and
 * pending-vehicle methods are @Synchronized on this object, so they do not interleave with each
 * other.
 */
package com.prironia.cow

import android.util.LongSparseArray
import com.prironia.android.alvarix.vehicle.DamageDto
import com.prironia.cow.rental.BookingDto
import com.prironia.cow.rental.Vehicle
import com.prironia.cow.vehiclelist.VehicleDto
import com.prironia.cow.vehiclelist.VehicleListDelta

internal object DataStore {

    /**
     * Location id to a VIN-keyed map; a key counts as "list available" even when its map is empty.
     */
    private val mapLocationIdToVehicleList = LongSparseArray<Map<String, VehicleDto>>()
    /**
     * Parallel to cachedVehicleListDeltaLocationIds: entry i here belongs to the location at index
     * i there, so both must always be added to and removed from together.
     */
    private val cachedVehicleListDeltas = ArrayList<VehicleListDelta>()
    private val cachedVehicleListDeltaLocationIds = ArrayList<Long>()
    var booking: BookingDto? = null
    var damages: List<DamageDto> = emptyList()
    /**
     * Only clear() swaps in a new instance; removeVehicleData empties the existing one in place.
     */
    var rentedVehicle: Vehicle = Vehicle()
        private set
    /**
     * Per-location partial initial vehicle sets; an entry lives only until both kinds have been
     * supplied.
     */
    private val pendingVehiclesMap = mutableMapOf<Long, PendingInitialConnectedVehicles>()

    /**
     * Resets booking, damages, lists and queued changes, and replaces rentedVehicle with a fresh
     * Vehicle.
     */
    @Synchronized
    fun clear() {
        damages = emptyList()
        mapLocationIdToVehicleList.clear()
        cachedVehicleListDeltas.clear()
        cachedVehicleListDeltaLocationIds.clear()
        booking = null
        rentedVehicle = Vehicle()
    }

    fun cancelBooking() {
        booking = null
    }

    fun removeVehicleData() {
        rentedVehicle.clear()
    }

    /**
     * Leaves vehicle lists untouched; only the booking is dropped and the rented vehicle emptied.
     */
    fun clearDriverAndVehicle() {
        cancelBooking()
        removeVehicleData()
    }

    /**
     * Checks key presence, so a stored empty list still counts as available.
     */
    @Synchronized
    fun isVehicleListAvailable(locationId: Long): Boolean =
        mapLocationIdToVehicleList.indexOfKey(locationId) >= 0

    /**
     * Deltas cached for a location before its list arrived are applied to that location's list,
     * then discarded.
     */
    @Synchronized
    fun setVehicleList(vehicleList: Collection<VehicleDto>, locationId: Long) {
        // If two vehicles share a VIN, the later one in vehicleList wins.
        val newMap: MutableMap<String, VehicleDto> = HashMap()
        for (vehicle in vehicleList) {
            newMap[vehicle.vin] = vehicle
        }
        // apply changes received before list was ready
        val deltaIterator = cachedVehicleListDeltas.iterator()
        val deltaLocationIdIterator = cachedVehicleListDeltaLocationIds.iterator()
        // Both iterators advance once per loop, keeping delta and location id aligned; a match is
        // removed from both lists.
        while (deltaIterator.hasNext()) {
            val delta = deltaIterator.next()
            if (deltaLocationIdIterator.next() == locationId) {
                // Queued changes are applied in arrival order, so for each update the added delta
                // comes before the removed one.
                delta.apply(newMap)
                deltaIterator.remove()
                deltaLocationIdIterator.remove()
            }
        }
        // Replaces any list already stored for this location.
        mapLocationIdToVehicleList.put(locationId, newMap)
    }

    @Synchronized
    fun updateVehicleList(
        addedVehicles: VehicleListDelta,
        removedVehicles: VehicleListDelta,
        locationId: Long
    ) {
        if (mapLocationIdToVehicleList.indexOfKey(locationId) >= 0) {
            val map = mapLocationIdToVehicleList[locationId]
            // Added changes are applied before removed ones.
            addedVehicles.apply(map)
            removedVehicles.apply(map)
        } else {
            // list is not ready yet. Cache changes and apply later.
            cachedVehicleListDeltas.add(addedVehicles)
            cachedVehicleListDeltaLocationIds.add(locationId)
            cachedVehicleListDeltas.add(removedVehicles)
            cachedVehicleListDeltaLocationIds.add(locationId)
        }
    }

    /**
     * Drop cached vehicle list for given locationId.
     */
    @Synchronized
    fun dropVehicleList(locationId: Long) {
        // Afterwards isVehicleListAvailable is false and further updates for this location are
        // queued again.
        mapLocationIdToVehicleList.remove(locationId)
    }

    @Synchronized
    fun setPendingVehicles(
        locationId: Long,
        vehicles: Collection<VehicleDto>,
        areStationBased: Boolean
    ): Collection<VehicleDto>? {
        // Example: a station-based call with A stores {stationBased=A, freeFloating=null} and
        // returns null; a later free-floating call with B finds both set, removes the entry and
        // returns B followed by A. A second call of the same kind replaces the earlier collection,
        // and an empty collection counts as arrived.
        var pendingCombined: PendingInitialConnectedVehicles =
            this.pendingVehiclesMap[locationId] ?: PendingInitialConnectedVehicles()

        pendingCombined =
            if (areStationBased) pendingCombined.copy(stationBased = vehicles) else pendingCombined.copy(
                freeFloating = vehicles
            )

        return if (pendingCombined.freeFloating == null || pendingCombined.stationBased == null) {
            this.pendingVehiclesMap[locationId] = pendingCombined
            null
        } else {
            this.pendingVehiclesMap.remove(locationId)
            pendingCombined.run { freeFloating.orEmpty() + stationBased.orEmpty() }
        }
    }

    private data class PendingInitialConnectedVehicles(
        val stationBased: Collection<VehicleDto>? = null,
        val freeFloating: Collection<VehicleDto>? = null
    )
}

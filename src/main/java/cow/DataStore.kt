/*
 * Holds the client's shared state in one singleton: a vehicle map per location keyed by vin,
 * deltas buffered for locations whose list has not arrived yet, the two pending halves of an
 * initial vehicle list per location, plus booking, damages, rented vehicle and rental uuid.
 * Vehicle-list methods lock on the object, so a delta and the list it belongs to cannot
 * interleave. Deltas that arrive before setVehicleList are queued by updateVehicleList and
 * replayed once the list is set. clear resets everything except rentalUuid.
 */
package cow

import android.util.LongSparseArray
import alvarix.vehicle.DamageDto
import cow.rental.Vehicle
import cow.vehiclelist.VehicleDto
import cow.vehiclelist.VehicleListDelta

/**
 * DataStore for cow data which might be needed by clients to pick values from etc.
 */
object DataStore {

    /**
     * A location with no entry here is treated as having no list yet, which is what routes
     * updateVehicleList into the cache.
     */
    private val mapLocationIdToVehicleList = LongSparseArray<Map<String, VehicleDto>>()
    /**
     * This list and the id list below run in parallel: the id at index i is the location of the
     * delta at index i, so both must always be added to and removed from together.
     */
    private val cachedVehicleListDeltas = ArrayList<VehicleListDelta>()
    private val cachedVehicleListDeltaLocationIds = ArrayList<Long>()

    var bookingAndPricing: BookingAndPricing? = null

    var rentalUuid: String? = null
        private set

    var damages: List<DamageDto> = emptyList()

    var rentedVehicle: Vehicle = Vehicle()
        private set

    @JvmStatic
    @Synchronized
    fun dropVehicleList(locationId: Long) {
        mapLocationIdToVehicleList.remove(locationId)
    }

    @JvmStatic
    @Synchronized
    fun isVehicleListAvailable(locationId: Long) =
            mapLocationIdToVehicleList.indexOfKey(locationId) >= 0

    @JvmStatic
    @Synchronized
    fun setVehicleList(vehicleList: Collection<VehicleDto>, locationId: Long) {
        // Build map: vin --> vehicleDto.
        val map = HashMap<String, VehicleDto>()

        // On duplicate vins, the later entry in the collection wins.
        vehicleList.forEach { vehicleDto ->
            map[vehicleDto.vin] = vehicleDto
        }

        // Deltas of this location that arrived before its list existed are replayed in arrival
        // order on top of the fresh list, so updates received early are not lost.
        val deltaIterator = cachedVehicleListDeltas.iterator()
        // Advances in lockstep with deltaIterator, and removing from both keeps the parallel lists
        // aligned.
        val deltaLocationIdIterator = cachedVehicleListDeltaLocationIds.iterator()
        while (deltaIterator.hasNext()) {
            val deltaToAdd = deltaIterator.next()
            if (deltaLocationIdIterator.next() == locationId) {
                deltaToAdd.apply(map)
                deltaIterator.remove()
                deltaLocationIdIterator.remove()
            }
        }

        // Replaces any map already stored for this location.
        mapLocationIdToVehicleList.put(locationId, map)
    }

    @JvmStatic
    @Synchronized
    fun updateVehicleList(addedVehicles: VehicleListDelta,
                          removedVehicles: VehicleListDelta,
                          locationId: Long) {
        if (mapLocationIdToVehicleList.indexOfKey(locationId) >= 0) {
            val list = mapLocationIdToVehicleList.get(locationId)

            // Added is applied before removed, matching the order in which the same pair is cached
            // below, so a replay in setVehicleList gives the same result.
            addedVehicles.apply(list)
            removedVehicles.apply(list)
        } else {
            // No list for this location yet: keep the deltas until setVehicleList is called
            this.cachedVehicleListDeltas.add(addedVehicles)
            // Each id is appended right after its delta to keep the two lists index-aligned.
            this.cachedVehicleListDeltaLocationIds.add(locationId)
            this.cachedVehicleListDeltas.add(removedVehicles)
            this.cachedVehicleListDeltaLocationIds.add(locationId)
        }
    }

    fun cancelBooking() {
        bookingAndPricing = null
    }

    @Synchronized
    fun clear() {
        damages = emptyList()

        this.mapLocationIdToVehicleList.clear()
        this.cachedVehicleListDeltas.clear()
        this.cachedVehicleListDeltaLocationIds.clear()
        this.bookingAndPricing = null
        // A fresh Vehicle instance is assigned here, whereas removeVehicleData only clears the
        // existing one in place.
        this.rentedVehicle = Vehicle()
    }

    fun clearDriverAndVehicle() {
        cancelBooking()
        removeVehicleData()
    }

    fun removeVehicleData() {
        rentedVehicle.clear()
    }

    fun setPeldeDexUuid(rentalUuid: String?) {
        this.rentalUuid = rentalUuid
    }

    /**
     * Set one part of pending vehicles (station based vs. free floating) and return both once both parts are set, else null
     */
    @Synchronized
    fun setPendingVehicles(
        locationId: Long,
        vehicles: Collection<VehicleDto>,
        areStationBased: Boolean
    ): Collection<VehicleDto>? =
        (pendingVehiclesMap[locationId] ?: PendingInitialConnectedVehicles())
            .run {
                // Example: a call for location 5 with areStationBased=true stores the
                // station-based half and returns null; a later call with false completes the pair,
                // clears the entry and returns free-floating followed by station-based. Repeating
                // the same half before completion overwrites the earlier one.
                if (areStationBased) copy(stationBased = vehicles)
                else copy(freeFloating = vehicles)
            }.let { updatedPendingVehicles ->
                if (updatedPendingVehicles.freeFloating != null && updatedPendingVehicles.stationBased != null) {
                    pendingVehiclesMap.remove(locationId)
                    updatedPendingVehicles.freeFloating + updatedPendingVehicles.stationBased
                } else {
                    pendingVehiclesMap[locationId] = updatedPendingVehicles

                    null
                }
            }

    /**
     * Holds incomplete halves per location; it is touched only inside the synchronized
     * setPendingVehicles.
     */
    private val pendingVehiclesMap = mutableMapOf<Long, PendingInitialConnectedVehicles>()

    private data class PendingInitialConnectedVehicles(
        val stationBased: Collection<VehicleDto>? = null,
        val freeFloating: Collection<VehicleDto>? = null
    )
}

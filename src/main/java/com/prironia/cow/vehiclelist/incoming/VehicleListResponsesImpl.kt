/*
 * Turns incoming vehicle list messages into two RxJava streams, one of full lists per location and
 * one of incremental deltas. A full list arrives through updateVehicleListEvent in two parts,
 * station based and free-floating. DataStore holds the first part until the second arrives, and
 * then the combined list is stored and emitted. Deltas arrive through updateVehicleListDelta and
 * are always written to DataStore, but are emitted only once DataStore reports a list for that
 * location. Both paths drop vehicles that carry a station id and use the current DataStore booking
 * to attach a reservation.
 */
package com.prironia.cow.vehiclelist.incoming

import io.reactivex.rxjava3.core.Flowable

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.DataStore
import com.prironia.cow.vehiclelist.LocationBasedVehicleListUpdate
import com.prironia.cow.vehiclelist.VehicleDto
import com.prironia.cow.vehiclelist.VehicleListDeltaAdd
import com.prironia.cow.vehiclelist.VehicleListDeltaRemove
import com.prironia.cow.vehiclelist.VehiclesDelta
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.BackpressureStrategy

class VehicleListResponsesImpl : VehicleListResponses {

    companion object {
        private const val TAG = "VehicleListResponsesImpl"

        /**
         * Keeps only the vehicles that have no station id.
         */
        private fun applyBuildConfigStationBasedFilter(vehicles: Collection<VehicleDto>) =
                vehicles.filter { it.stationId == null }
    }

    /**
     * Called with the location id when a free-floating part of the initial list arrives; it must
     * be set before updateVehicleListEvent runs, which throws IllegalStateException if it is null.
     */
    var unsubscribeFromConnectedVehicles: ((Long) -> Unit)? = null
    /**
     * Called in the same way when a station-based part arrives.
     */
    var unsubscribeFromStationBasedConnectedVehicles: ((Long) -> Unit)? = null

    /**
     * PublishRelay keeps no history, so a subscriber only sees events emitted after it subscribes.
     */
    private val vehicleListUpdates: PublishRelay<LocationBasedVehicleListUpdate> = PublishRelay.create()
    private val vehiclesDeltaUpdates: PublishRelay<VehiclesDelta> = PublishRelay.create()

    fun updateVehicleList(
            addedVehicles: List<VehicleDto>,
            removedVehicles: List<String>
    ) {
        // The booking is read once, so the log line and the built delta see the same value.
        val booking = DataStore.booking
        CowLog.i(TAG, "Sending VehicleDelta, " +
                "params: added=${addedVehicles.size}, removed=${removedVehicles.size}, booking=${booking != null}")
        vehiclesDeltaUpdates.accept(buildVehiclesDelta(applyBuildConfigStationBasedFilter(addedVehicles), removedVehicles, booking))
    }

    fun updateVehicleListDelta(
            locationId: Long,
            addedVehiclesList: List<VehicleDto>,
            removedVehicleVinsList: List<String>
    ) {
        val added = VehicleListDeltaAdd(applyBuildConfigStationBasedFilter(addedVehiclesList))
        val removed = VehicleListDeltaRemove(removedVehicleVinsList)
        CowLog.i(TAG, "VehicleListUpdate, added=${added.count()}, removed=${removed.count()} location=$locationId")
        DataStore.updateVehicleList(added, removed, locationId)
        // Deltas are emitted only after the initial list for this location exists in DataStore;
        // earlier deltas only update the stored state.
        if (DataStore.isVehicleListAvailable(locationId)) {
            updateVehicleList(added.vehicles, removed.vins)
        }
    }

    fun updateVehicleListEvent(locationId: Long, vehiclesList: Collection<VehicleDto>, isStationBased: Boolean) {

        // The initial vehicle list arrives in two parts, one station based and one free-floating.

        if (isStationBased) {
            // invoke returns Unit, so the elvis throw fires only when the callback is null.
            unsubscribeFromStationBasedConnectedVehicles?.invoke(locationId) ?: throw IllegalStateException("unsubscribeFromStationBasedConnectedVehicles not set")
        } else {
            unsubscribeFromConnectedVehicles?.invoke(locationId) ?: throw IllegalStateException("unsubscribeFromConnectedVehicles not set")
        }

        // The DataStore returns the combined list once both parts are present, null otherwise

        val vehicles = DataStore.setPendingVehicles(locationId, applyBuildConfigStationBasedFilter(vehiclesList), isStationBased) ?: run {

            // Only one part has arrived so far; wait for the other one.

            CowLog.i(TAG, "Received first part of initial vehicles list (station based = $isStationBased), " +
                    "waiting for next (station based = ${!isStationBased})")

            // Non-local return from the inline run block: setVehicleList is not called and nothing
            // is emitted for this part.
            return
        }

        CowLog.i(TAG, "Both parts of initial vehicles list. Proceeding...")
        val booking = DataStore.booking
        CowLog.i(TAG, "ConnectedVehicles, vehiclesCount = ${vehicles.size}, location = $locationId")
        DataStore.setVehicleList(vehicles, locationId)

        vehicleListUpdates.accept(
                LocationBasedVehicleListUpdate(
                        locationId,
                        getCowVehicleList(vehicles.toList(), booking)
                )
        )
    }


    /**
     * Each call wraps the relay in a new Flowable that buffers without bound when a subscriber
     * requests items more slowly than they arrive.
     */
    override fun vehicleListDeltaUpdates(): Flowable<VehiclesDelta> = vehiclesDeltaUpdates.toFlowable(BackpressureStrategy.BUFFER)

    override fun vehicleListUpdates(): Flowable<LocationBasedVehicleListUpdate> = vehicleListUpdates.toFlowable(BackpressureStrategy.BUFFER)
}

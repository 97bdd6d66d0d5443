/*
 * Receives vehicle-list data per location, records it in DataStore and republishes it as
 * CowVehicle streams. updateVehicleListEvent collects the two initial parts, station-based and
 * not, and emits a full LocationBasedVehicleListUpdate only once DataStore returns a merged list.
 * updateVehicleListDelta stores incremental additions and removals, then forwards them through
 * updateVehicleList as a VehiclesDelta when the location's list is available. Both paths attach
 * booking details read from DataStore.bookingAndPricing. The matching unsubscribe callback must be
 * set before updateVehicleListEvent runs, or it throws.
 */
package cow.vehiclelist.incoming

import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import io.reactivex.rxjava3.core.Flowable
import cow.DataStore
import cow.vehiclelist.LocationBasedVehicleListUpdate
import cow.vehiclelist.VehicleDto
import cow.vehiclelist.VehicleListDeltaAdd
import cow.vehiclelist.VehicleListDeltaRemove
import cow.vehiclelist.VehiclesDelta
import io.reactivex.rxjava3.core.BackpressureStrategy

class VehicleListResponsesImpl : VehicleListResponses {

    /**
     * Called with the location id when that location's initial list part arrives;
     * updateVehicleListEvent throws IllegalStateException if the matching callback is still null.
     */
    var unsubscribeFromConnectedVehicles: ((locationId: Long) -> Unit)? = null
    var unsubscribeFromStationBasedConnectedVehicles: ((locationId: Long) -> Unit)? = null

    /**
     * A PublishRelay never completes or errors and delivers only to subscribers present when
     * accept is called, so an update sent before anyone subscribes is lost.
     */
    private val vehicleListUpdates: PublishRelay<LocationBasedVehicleListUpdate> =
        PublishRelay.create()
    private val vehiclesDeltaUpdates: PublishRelay<VehiclesDelta> = PublishRelay.create()

    /**
     * Publishes a delta without writing to DataStore; the booking snapshot read here both decides
     * the log flags and is passed to buildVehiclesDelta.
     */
    fun updateVehicleList(addedVehicles: List<VehicleDto>, removedVehicles: List<String>) {
        val bookingAndPricing = DataStore.bookingAndPricing
        val bookingDto = bookingAndPricing?.booking
        val packageInfoDto = bookingAndPricing?.packageInfoDto
        CowLog.i(
            TAG,
            "Sending VehicleDelta, params: added=${addedVehicles.size}, removed=${removedVehicles.size}, booking=${bookingDto != null}, packageInfo=${packageInfoDto != null}"
        )
        vehiclesDeltaUpdates.accept(
            buildVehiclesDelta(
                addedVehicles,
                removedVehicles,
                bookingAndPricing
            )
        )
    }

    fun updateVehicleListDelta(
        locationId: Long,
        addedVehiclesList: List<VehicleDto>,
        removedVehicleVinsList: List<String>
    ) {
        val vehiclesList = VehicleListDeltaAdd(addedVehiclesList)
        val removedVehicleVins = VehicleListDeltaRemove(removedVehicleVinsList)
        CowLog.i(
            TAG,
            "VehicleListUpdate, added=${vehiclesList.count()}, removed=${removedVehicleVins.count()} location=$locationId"
        )
        // DataStore is updated before the availability check, so a delta is recorded even when
        // none is emitted.
        DataStore.updateVehicleList(vehiclesList, removedVehicleVins, locationId)

        // A delta is forwarded only once the location has a vehicle list; otherwise it stays only
        // in DataStore.
        if (DataStore.isVehicleListAvailable(locationId)) {
            updateVehicleList(vehiclesList.vehicles, removedVehicleVins.vins)
        }
    }

    // Get vehicle list from station and flexzones separately
    fun updateVehicleListEvent(
        locationId: Long,
        vehiclesList: Collection<VehicleDto>,
        areStationBased: Boolean
    ) {

        // The elvis throw fires only when the callback is unset, because invoke returns Unit,
        // which is never null.
        if (areStationBased) {
            unsubscribeFromStationBasedConnectedVehicles?.invoke(locationId)
                ?: throw IllegalStateException("unsubscribeFromStationBasedConnectedVehicles not set")
        } else {
            unsubscribeFromConnectedVehicles?.invoke(locationId)
                ?: throw IllegalStateException("unsubscribeFromConnectedVehicles not set")
        }

        // A null result ends the call with no emission; only a non-null merged collection goes on
        // to be stored and published.
        val mergedVehiclesList =
            DataStore.setPendingVehicles(locationId, vehiclesList, areStationBased)
        if (mergedVehiclesList == null) {
            CowLog.i(
                TAG,
                "Received first part of initial vehicles list (station based = $areStationBased), waiting for next (station based = ${!areStationBased})"
            )
            return
        } else {
            CowLog.i(TAG, "Both parts of initial vehicles list. Proceeding...")
        }

        val bookingAndPricing = DataStore.bookingAndPricing
        CowLog.i(
            TAG,
            "ConnectedVehicles, vehiclesCount = ${mergedVehiclesList.size}, location = $locationId"
        )
        // The merged list is stored before conversion, and conversion drops vehicles without
        // scaled coordinates, so the emitted list can be shorter than the stored one.
        DataStore.setVehicleList(mergedVehiclesList, locationId)

        val vehicles = getCowVehicleList(mergedVehiclesList.toList(), bookingAndPricing)
        vehicleListUpdates.accept(LocationBasedVehicleListUpdate(locationId, vehicles))
    }

    /**
     * Each call wraps the same relay; BUFFER queues every accepted delta for a slow subscriber
     * instead of dropping it or failing.
     */
    override fun vehicleListDeltaUpdates(): Flowable<VehiclesDelta> {
        return vehiclesDeltaUpdates.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun vehicleListUpdates(): Flowable<LocationBasedVehicleListUpdate> =
        vehicleListUpdates.toFlowable(BackpressureStrategy.BUFFER)

    companion object {
        private const val TAG = "VehicleListResponsesImpl"
    }

}

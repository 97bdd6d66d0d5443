/*
 * Manages per-location vehicle-list subscriptions with the backend and routes the resulting events
 * into DataStore, then tells VehicleController what changed. A full list comes through the
 * connected-vehicles subscription, which ends after its first event, while delta updates keep
 * flowing. setCommunicationService must be called before registering, unregistering or handling a
 * full-list event.
 */
package com.prironia.android.cow.workflow;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.cow.common.client.fromServer.S2C_ConnectedVehiclesEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_VehicleListUpdateEvent;
import com.prironia.android.cow.common.vehicle.VehicleDto;
import com.prironia.android.cow.communication.BackendCommunicationService;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LocationController {

    private static final String TAG = LocationController.class.getName();

    /**
     * IDs of locations currently subscribed, so that registering again starts from a fresh state.
     */
    private final Set<Long> subscribedToLocationsId = new HashSet<Long>();

    private BackendCommunicationService comService;

    private final VehicleController vehicleController;

    public LocationController(final VehicleController vehicleController) {
        this.vehicleController = vehicleController;
    }

    public void registerForVehicleList(long locationId) {

        // Registering again unsubscribes and drops the stored list first, so the location waits
        // for a new full list.
        if (subscribedToLocationsId.contains(locationId)) {
            CowLog.i(TAG, "Vehicle list for location " + locationId +" was subscribed before - unregistering first");
            unregisterForVehicleList(locationId);
        }

        CowLog.i(TAG, "Subscribing for vehicle list of location "+locationId);
        // Deltas that arrive before the full list are queued by DataStore and replayed when the
        // list is set.
        comService.subscribeForVehicleListDeltaUpdates(locationId);
        comService.subscribeForConnectedVehicles(locationId);
        subscribedToLocationsId.add(locationId);
    }

    public void unregisterForVehicleList(long locationId) {

        comService.unsubscribeForConnectedVehicles(locationId);
        comService.unsubscribeForVehicleListDeltaUpdates(locationId);

        // Dropping the list means later deltas for this location are queued, not applied.
        DataStore.getInstance().dropVehicleList(locationId);

        subscribedToLocationsId.remove(locationId);
    }

    public void setCommunicationService(BackendCommunicationService comService) {
        this.comService = comService;
    }

    public void updateVehicleListEvent(S2C_ConnectedVehiclesEvent event) {
        Collection<VehicleDto> vehiclesDto = event.getConnectedVehicles();
        long locationId = event.getLocationId();

        CowLog.i(TAG, "Callback: ConnectedVehicles, vehiclesCount = " + vehiclesDto.size() + ", location = " + locationId);

        DataStore.getInstance().setVehicleList(vehiclesDto, locationId);

        vehicleController.sendVehicleList(locationId);

        // The location stays in subscribedToLocationsId; from here on changes arrive only as
        // deltas.
        comService.unsubscribeForConnectedVehicles(locationId);

    }

    public void updateVehicleListDelta(S2C_VehicleListUpdateEvent event) {

        VehicleListDeltaAdd addDeltaVehiclesList = new VehicleListDeltaAdd(event.getAddedVehicles());
        VehicleListDeltaRemove removeDeltaVehiclesList = new VehicleListDeltaRemove(event.getRemovedVehicles());

        CowLog.i(TAG, "Callback: VehicleListUpdate, addedCount = " + addDeltaVehiclesList.count() + ", removedCount = " + removeDeltaVehiclesList.count() + ", location = " + event.getLocationId());

        DataStore.getInstance().updateVehicleList(addDeltaVehiclesList, removeDeltaVehiclesList, event.getLocationId());

        // A delta for a location without a full list is only queued, so VehicleController hears of
        // it only once the list exists; for example, a delta for location 7 before its full list
        // arrives sends nothing.
        if (DataStore.getInstance().isVehicleListAvailable(event.getLocationId())) {
            vehicleController.sendVehicleListUpdates(addDeltaVehiclesList.getVehicles(), removeDeltaVehiclesList.getVins());
        }
    }
}

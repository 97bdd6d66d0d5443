package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * This listener can be attached to the {@link Vehicle} instance, in order to be informed about
 * events originating from the connected vehicle.
 */
public interface VehicleEventListener {

    /**
     * This method is called when an event happened on the vehicle.
     *
     * @param vehicle
     *         the connected vehicle
     * @param event
     *         the event that occurred in the vehicle.
     */
    void onVehicleEvent(Vehicle vehicle, VehicleEvent event);
}

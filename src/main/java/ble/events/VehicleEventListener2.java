/*
 * Callback that receives vehicle events delivered together as a list.
 */
package ble.events;

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;

import java.util.List;

public interface VehicleEventListener2 {

    void onVehicleEvents(final List<VehicleEvent> events);

}

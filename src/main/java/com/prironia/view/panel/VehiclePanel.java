/*
 * Interface for a vehicle panel: it takes a pending vehicle, exposes the focused vehicle and
 * receives a route.
 */
package com.prironia.view.panel;

import com.prironia.geocoder.base.Route;
import com.prironia.model.Vehicle;

public interface VehiclePanel {
    void setPendingVehicle(Vehicle vehicle);

    Vehicle getFocusedVehicle();

    void onRoute(Route route);
}

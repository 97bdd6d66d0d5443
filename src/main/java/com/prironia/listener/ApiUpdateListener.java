/*
 * Callbacks for loading progress, one location's vehicle list and network failures.
 */
package com.prironia.listener;

import com.prironia.model.Location;
import com.prironia.model.Vehicle;

import java.util.List;

public interface ApiUpdateListener {

    void onProgress(final ApiUpdateListener$LoadingState loadingState);

    void onVehiclesUpdate(Location location, List<Vehicle> vehicles);

    void onNetworkError();
}

package com.prironia.communication.bus;

import com.prironia.model.Location;

public class UpdateCowVehiclesRequest {

    /**
     * May be null when the request is not relative to a location.
     */
    public final Location location;

    public UpdateCowVehiclesRequest(Location location) {
        this.location = location;
    }

    /** Requests an update of vehicles nearby, optionally relative to a certain location */
}

package com.prironia.region;

/**
 * Tracks whether the map has finished initialization or not.
 */
public class MapStateModel {

    /**
     * Starts false, so China location shifting drops fixes until the map reports ready.
     */
    private boolean mapInitialized = false;

    public void onMapInitialized() {
        this.mapInitialized = true;
    }

    /**
     * A region switch marks the map uninitialized again, blocking shifts until the new map is
     * ready.
     */
    public void onRegionSwitch() {
        this.mapInitialized = false;
    }

    public boolean isMapInitialized() {
        return mapInitialized;
    }

}

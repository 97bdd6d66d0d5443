/*
 * Holds a location's id, name and map layer settings, whose nested class folds a VehicleAttrs list
 * into one int mask.
 */
package com.prironia.model;

import java.util.List;

public class CityConfiguration {

    public final String locationId;
    public final String locationName;
    public final MapLayerSettings mapLayerSettings;

    public CityConfiguration(String locationId, String locationName, MapLayerSettings mapLayerSettings) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.mapLayerSettings = mapLayerSettings;
    }

    public static class MapLayerSettings {
        private int highlightMask;

        public MapLayerSettings(List<VehicleAttrs> vehicleAttrs) {
            // Masks are OR-ed together, so masks 1 and 4 give 5. Duplicates change nothing, an
            // empty list leaves 0, and a null list throws.
            for (VehicleAttrs attrs : vehicleAttrs) {
                highlightMask |= attrs.mask;
            }
        }

        public int getHighlightMask() {
            return highlightMask;
        }
    }
}

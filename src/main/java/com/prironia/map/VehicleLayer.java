/*
 * Provides two toggles that set per-engine marker filters on a Layer of vehicle states. Each
 * toggle uses its own FilterType key and a predicate matching one engine type.
 */
package com.prironia.map;

import com.prironia.adapter.VehicleAdapter;
import com.prironia.model.Vehicle;
import com.google.common.base.Predicate;

public class VehicleLayer extends Layer<VehicleAdapter.VehicleState> {

    /**
     * Calling equals on the enum constant keeps a null engineType from throwing, so such vehicles
     * match neither predicate.
     */
    private static final Predicate<VehicleAdapter.VehicleState> ELECTRIC_DRIVE_VEHICLES_PREDICATE = new Predicate<VehicleAdapter.VehicleState>() {
        @Override
        public boolean apply(VehicleAdapter.VehicleState input) {
            return Vehicle.Engine.ELECTRIC.equals(input.vehicle.engineType);
        }
    };

    public static final Predicate<VehicleAdapter.VehicleState> COMBUSTION_VEHICLES_PREDICATE = new Predicate<VehicleAdapter.VehicleState>() {
        @Override
        public boolean apply(VehicleAdapter.VehicleState input) {
            return Vehicle.Engine.COMBUSTION.equals(input.vehicle.engineType);
        }
    };

    /**
     * When checked is true, null is passed under HIDE_COMBUSTION_VEHICLES; when false, the
     * combustion predicate is passed for that key.
     */
    public void showNonEdVehicles(boolean checked) {
        if (checked) {
            setMarkerFilter(FilterType.HIDE_COMBUSTION_VEHICLES, null);
        } else {
            setMarkerFilter(FilterType.HIDE_COMBUSTION_VEHICLES, COMBUSTION_VEHICLES_PREDICATE);
        }
    }

    /**
     * Same pattern as above, keyed by HIDE_ELECTRIC_DRIVE_VEHICLES with the electric predicate.
     */
    public void showEdVehicles(boolean checked) {
        if (checked) {
            setMarkerFilter(FilterType.HIDE_ELECTRIC_DRIVE_VEHICLES, null);
        } else {
            setMarkerFilter(FilterType.HIDE_ELECTRIC_DRIVE_VEHICLES, ELECTRIC_DRIVE_VEHICLES_PREDICATE);
        }
    }
}

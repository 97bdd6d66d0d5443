/*
 * Injects the listed fragments with an ActivityComponent as parent, so they see only what that
 * component exposes.
 */
package com.prironia.di.component;

import com.prironia.fragment.MapFragment;
import com.prironia.list.vehicle.VehicleListFragment;
import com.prironia.trip.information.fueling.FuelingFragment;

public interface FragmentComponent {

    void inject(MapFragment mapFragment);

    void inject(FuelingFragment fuelingFragment);

    void inject(VehicleListFragment vehicleListFragment);
}

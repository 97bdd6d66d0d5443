/*
 * Builds the flat row list a vehicle RecyclerView shows, tagging each row with a view-type code
 * from VehicleListAdapter. buildSuperList places the reserved vehicle first, then the Any2Go
 * vehicles, then section headers and vehicle rows. The headers and rows depend on which of the
 * filtered and remaining lists are empty.
 */
package com.prironia.list.vehicle;

import android.content.Context;

import com.prironia.R;
import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class SuperListBuilder {

    /**
     * Pairs a row object with its view type; the constructor is the only place types are assigned,
     * so the adapter can cast item by type safely.
     */
    public static class SuperListItem {

        public final Object item;

        public final int type;

        /**
         * Only Vehicle, SectionHeader and Any2GoVehicle are accepted; any other object, null
         * included, fails instanceof and throws IllegalArgumentException.
         */
        public SuperListItem(Object item) {
            if (item instanceof Vehicle) {
                this.item = item;
                this.type = VehicleListAdapter.TYPE_VEHICLE_ITEM;
            } else if (item instanceof VehicleListAdapter.SectionHeader) {
                this.item = item;
                this.type = VehicleListAdapter.TYPE_SECTIONHEADER;
            } else if (item instanceof Any2GoVehicle) {
                this.item = item;
                this.type = VehicleListAdapter.TYPE_ANY2GO_ITEM;
            } else {
                throw new IllegalArgumentException("Attempt to add not allowed type to a vehicle list");
            }
        }
    }

    /**
     * allVehicles, filteredVehicles and any2GoVehicles must be non-null because each is iterated
     * or checked with isEmpty; reservedVehicle may be null.
     */
    public static List<SuperListItem> buildSuperList(Context context,
                                                     List<Vehicle> allVehicles,
                                                     List<Vehicle> filteredVehicles,
                                                     List<Any2GoVehicle> any2GoVehicles,
                                                     Vehicle reservedVehicle) {

        List<SuperListItem> superList = new ArrayList<>();

        if (reservedVehicle != null) {
            superList.add(new SuperListItem(reservedVehicle));
        }

        for (Any2GoVehicle vehicle : any2GoVehicles) {
            superList.add(new SuperListItem(vehicle));
        }

        // Nothing matched: the no-match header has its nothing-found panel visible. For example, 0
        // filtered and 3 others gives that header, the all-vehicles header and 3 vehicle rows; 0
        // and 0 gives the header alone.
        if (filteredVehicles.isEmpty()) {
            superList.add(new SuperListItem(new VehicleListAdapter.SectionHeader(context.getString(R.string.vehicle_list_no_match_header), true)));

            if (!allVehicles.isEmpty()) {
                superList.add(new SuperListItem(new VehicleListAdapter.SectionHeader(context.getString(R.string.vehicle_list_all_vehicles_header), false)));
                addAllSuperListItems(superList, allVehicles);
            }
        } else {

            // Both lists non-empty: each gets its own header, and neither header shows the
            // nothing-found panel.
            if (!allVehicles.isEmpty()) {
                superList.add(new SuperListItem(new VehicleListAdapter.SectionHeader(context.getString(R.string.vehicle_list_no_match_header), false)));

                addAllSuperListItems(superList, filteredVehicles);

                superList.add(new SuperListItem(new VehicleListAdapter.SectionHeader(context.getString(R.string.vehicle_list_all_vehicles_header), false)));

                addAllSuperListItems(superList, allVehicles);
            } else {
                // Only matching vehicles exist, so they are listed without any header.
                addAllSuperListItems(superList, filteredVehicles);
            }
        }

        return superList;
    }

    private static void addAllSuperListItems(List<SuperListItem> superList, List<Vehicle> vehicles) {
        for (Vehicle vehicle: vehicles) {
            superList.add(new SuperListItem(vehicle));
        }
    }
}

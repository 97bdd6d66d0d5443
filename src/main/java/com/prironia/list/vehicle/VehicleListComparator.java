/*
 * Orders vehicles for the list by a tie-breaking chain: reservation status first, then distance
 * from the current location, then address, then number plate. Each later key is used only when all
 * earlier ones tie. The current location is shared state set from outside; changing it changes the
 * results of later sorts.
 */
package com.prironia.list.vehicle;

import com.prironia.model.Vehicle;
import com.prironia.utils.GeoUtils;
import com.google.a.c.a_2;

import java.util.Comparator;

import net.syvodor.maps.model.LatLng;

public class VehicleListComparator implements Comparator<Vehicle> {

    /**
     * Null until setCurrentLocation is called; while null, distance never separates two vehicles.
     */
    private LatLng currentLocation;

    @Override
    public int compare(Vehicle lhs, Vehicle rhs) {

        int result = compareByReservation(lhs, rhs);

        // We want to have the vehicles sorted like this:
        // reserved vehicle first, then sort by distance
        if (result == 0) {
            result = compareByDistance(lhs, rhs);

            // if vehicles have the same distance order by address
            if (result == 0) {
                result = compareByAddress(lhs, rhs);

                // if necessary order by numberplate
                if (result == 0) {
                    result = compareByNumberplate(lhs, rhs);
                }
            }
        }

        return result;
    }

    /**
     * A null plate sorts after any plate; two null plates count as equal.
     */
    private int compareByNumberplate(Vehicle lhs, Vehicle rhs) {
        if (lhs.numberPlate != null && rhs.numberPlate != null) {
            return lhs.numberPlate.compareTo(rhs.numberPlate);
        } else if (lhs.numberPlate == null && rhs.numberPlate == null) {
            return 0;
        } else {
            return lhs.numberPlate == null ? 1 : -1;
        }
    }

    /**
     * Uses String.compareTo on addresses; a null address sorts after any address, and two nulls
     * count as equal.
     */
    private int compareByAddress(Vehicle lhs, Vehicle rhs) {
        if (lhs.address != null && rhs.address != null) {
            return lhs.address.compareTo(rhs.address);
        } else if (lhs.address == null && rhs.address == null) {
            return 0;
        } else {
            return lhs.address == null ? 1 : -1;
        }
    }

    /**
     * Uses Float.compare on the two distances, so a nearer vehicle comes first. Without a location
     * it returns 0, leaving the order to address and plate.
     */
    private int compareByDistance(Vehicle lhs, Vehicle rhs) {
        if (currentLocation != null) {
            float distanceLhs = GeoUtils.distanceBetween(currentLocation, lhs.coordinates);
            float distanceRhs = GeoUtils.distanceBetween(currentLocation, rhs.coordinates);

            return Float.compare(distanceLhs, distanceRhs);

        } else {
            return 0;
        }
    }

    private int compareByReservation(Vehicle lhs, Vehicle rhs) {
        // The reservation flags are passed with rhs first and lhs second.
        return a_2.a(rhs.reservation != null, lhs.reservation != null);
    }

    /**
     * Affects only later compare calls; a list sorted before this call keeps its order until it is
     * sorted again.
     */
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }
}

/*
 * Builds the final vehicle list for each location by joining two vehicle sources and then
 * overlaying bookings. For each given location, merge calls mergeVehicles to join that location's
 * lists and then mergeLocation to apply its bookings. It collects each result into a map wrapped
 * in MergeResult.
 */
package com.prironia.utils;

import com.prironia.communication.service.openapi.Booking;
import com.prironia.communication.service.openapi.DtoConverter;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the vehicles of each location with the provider vehicles and with the bookings,
 * replacing booked vehicles by their reserved state.
 */
public class StateMerger {
    public static MergeResult merge(
            Map<Location, List<Vehicle>> locationAndVehicles,
            Map<Location, List<Booking>> locationAndBookings,
            Map<Location, List<Vehicle>> locationAndProviderVehicles,
            List<Location> locations) {

        Map<Location, List<Vehicle>> result = new HashMap<>();

        // Only locations in this list reach the result; one missing from every map still gets an
        // empty list, because both helpers accept null.
        for (Location location : locations) {
            List<Vehicle> vehicles = mergeVehicles(locationAndVehicles.get(location), locationAndProviderVehicles.get(location));
            LocationMergeResult locationMergeResult = mergeLocation(vehicles, location, locationAndBookings.get(location));
            result.put(location, locationMergeResult.vehicles);
        }

        return new MergeResult(result);
    }

    /**
     * With provider vehicles present, only HARDWARE_2 entries of the first list are kept and all
     * provider vehicles are appended. Without them, the first list is copied whole. Example: one
     * HARDWARE_2 and one HARDWARE_3 plus two provider vehicles gives three vehicles. The returned
     * list is always new and mutable, and mergeLocation edits it in place.
     */
    static List<Vehicle> mergeVehicles(List<Vehicle> third, List<Vehicle> provider) {
        List<Vehicle> vehicles = new ArrayList<>();

        if (third != null) {
            if (provider != null)
                vehicles.addAll(Collections3.filter(third, input -> input.hardwareVersion == Vehicle.HardwareVersion.HARDWARE_2));
            else
                vehicles.addAll(third);
        }

        if (provider != null)
            vehicles.addAll(provider);

        return vehicles;
    }

    private static LocationMergeResult mergeLocation(List<Vehicle> vehicles, Location location, Collection<Booking> bookings) {

        // Each booking swaps the vehicle with the same VIN for a copy rebuilt from the booking
        // with its reservation attached, unless the listed vehicle is HARDWARE_3, which keeps its
        // current state.
        for (Booking booking : orEmpty(bookings)) {
            Vehicle matchingVehicle = Collections3.tryFind(vehicles, input -> input.vin.equals(booking.vehicle.vin));

            if (matchingVehicle != null && matchingVehicle.hardwareVersion == Vehicle.HardwareVersion.HARDWARE_3)
                continue;

            Vehicle updatedVehicle = new Vehicle.Builder(DtoConverter.convert(booking.vehicle, location))
                    .reservation(DtoConverter.convert(booking))
                    .build();

            // remove finds the old entry through Vehicle.equals; the rebuilt vehicle goes to the
            // end, and a booked vehicle with no match is simply added.
            vehicles.remove(updatedVehicle);
            vehicles.add(updatedVehicle);
        }

        return new LocationMergeResult(vehicles);
    }

    /**
     * Lets a location without bookings skip the loop and keep its vehicles unchanged.
     */
    private static <T> Collection<T> orEmpty(Collection<T> collection) {
        if (collection == null)
            return Collections.emptyList();
        else
            return collection;
    }

    public static class MergeResult {

        public final Map<Location, List<Vehicle>> locationVehicles;

        public MergeResult(Map<Location, List<Vehicle>> locationVehicles) {
            this.locationVehicles = locationVehicles;
        }

    }

    private static class LocationMergeResult {

        public final List<Vehicle> vehicles;

        LocationMergeResult(List<Vehicle> vehicles) {
            this.vehicles = vehicles;
        }

    }

}

/*
 * Maps vehicle DTOs, with their coordinate, reservation and cleanness parts, into the app's
 * Vehicle model. The list overload pairs each DTO with its Location and calls the single-vehicle
 * overload, which uses the other overloads for nested fields. The class is static-only and keeps
 * no state.
 */
package com.prironia.communication.service.cow;

import com.prironia.android.cow.model.CleannessParcelable;
import com.prironia.android.cow.model.GeoCoordinateParcelable;
import com.prironia.android.cow.model.ReservationParcelable;
import com.prironia.android.cow.model.VehicleDtoParcelable;
import com.prironia.model.Location;
import com.prironia.model.Reservation;
import com.prironia.model.Vehicle;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.syvodor.maps.model.LatLng;

public final class DtoConverter {

    private static final String BIKE_RACK = "BIKERACK";
    private static final String CHILD_SEAT = "CHILDSEAT";

    public static List<Vehicle> convert(VehicleDtoParcelable[] vehicleDtos, List<Location> locations) {
        List<Vehicle> vehicles = new ArrayList<>(vehicleDtos.length);
        for (VehicleDtoParcelable vehicleDto : vehicleDtos) {
            // Picks the location whose id equals the DTO's location id; a DTO with no match is
            // skipped, so three DTOs with one unknown location id yield two vehicles.
            Location location = Collections3.tryFind(locations, input -> input.id == vehicleDto.getLocationId());
            if (location != null) {
                vehicles.add(convert(vehicleDto, location));
            }
        }
        // Callers get a read-only list; an empty array gives an empty list.
        return Collections.unmodifiableList(vehicles);
    }

    public static Vehicle convert(VehicleDtoParcelable vehicleDto, Location location) {
        // Hardware version and engine type are fixed, not read from the DTO; childSeat and
        // bikeRack are true only when the attributes contain exactly CHILDSEAT or BIKERACK.
        Vehicle.Builder builder = new Vehicle.Builder(vehicleDto.getVin(),
                                                      convert(vehicleDto.getGeoCoordinate()),
                                                      Vehicle.HardwareVersion.HARDWARE_3,
                                                      location,
                                                      Vehicle.Series.fromString(vehicleDto.getBuildSeries())
        )
                .numberPlate(vehicleDto.getPlate())
                .engineType(Vehicle.Engine.COMBUSTION)
                .exterior(convert(vehicleDto.getOutside()))
                .interior(convert(vehicleDto.getInside()))
                .fuelLevel(vehicleDto.getFuellevel())
                .address(vehicleDto.getAddress())
                .childSeat(vehicleDto.getAttributes().contains(CHILD_SEAT))
                .bikeRack(vehicleDto.getAttributes().contains(BIKE_RACK));
        // A reservation is set only when the DTO carries one; otherwise the builder's default
        // stays.
        if (vehicleDto.getReservation() != null) {
            builder.reservation(convert(vehicleDto.getReservation()));
        }
        return builder.build();
    }

    public static LatLng convert(GeoCoordinateParcelable geoCoordinate) {
        return new LatLng(geoCoordinate.getLatitude(), geoCoordinate.getLongitude());
    }

    public static Reservation convert(ReservationParcelable reservationDto) {
        // Date(long) reads the expiration as milliseconds since the epoch, so 60000 means one
        // minute after it; the first Reservation argument is left null.
        return new Reservation(null, new Date(reservationDto.getExpirationDate()));
    }

    public static Vehicle.Condition convert(CleannessParcelable cleannessParcelable) {
        Vehicle.Condition condition;

        // A missing cleanness maps to a null condition rather than an error; GOOD and BAD map by
        // name, and any other constant throws IllegalArgumentException.
        if (cleannessParcelable == null) {
            condition = null;
        } else {
            switch (cleannessParcelable) {
                case GOOD:
                    condition = Vehicle.Condition.GOOD;
                    break;
                case BAD:
                    condition = Vehicle.Condition.BAD;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown CleannessParcelable that could not be converted. cleannessParcelable: " + cleannessParcelable);
            }
        }

        return condition;
    }

    private DtoConverter() {
        // No instances
    }
}

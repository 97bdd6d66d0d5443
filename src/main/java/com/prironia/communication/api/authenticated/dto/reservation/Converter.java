/*
 * Maps reservation DTOs to Booking objects, each carrying a Vehicle built from the same DTO.
 */
package com.prironia.communication.api.authenticated.dto.reservation;

import com.prironia.communication.service.openapi.Booking;
import com.prironia.communication.service.openapi.Vehicle;

import java.util.ArrayList;
import java.util.List;

import org.b.a.d_2;

@SuppressWarnings("UnusedDeclaration")
public final class Converter {

    /**
     * Preallocates the list at the input size and converts elements in input order; a null list
     * throws on size().
     */
    public static List<Booking> convert(List<ReservationDto> dtos) {
        int size = dtos.size();
        List<Booking> bookings = new ArrayList<>(size);
        for (ReservationDto dto : dtos) {
            bookings.add(convert(dto));
        }
        return bookings;
    }

    /**
     * reservationAddress goes into both the Booking and the Vehicle's first argument, and numeric
     * fields become text via String.valueOf, e.g. a fuelLevel of 75 becomes "75".
     */
    public static Booking convert(ReservationDto dto) {
        return new Booking(
                String.valueOf(dto.reservationId),
                d_2.a(dto.creationDate.k()),
                d_2.a(dto.reservationEndDate.k()),
                dto.reservationAddress,
                new Vehicle(
                    dto.reservationAddress,
                    dto.engineType,
                    null,
                    null,
                    String.valueOf(dto.fuelLevel),
                    dto.numberPlate,
                    dto.vehicleVin,
                    String.valueOf(dto.latitude),
                    String.valueOf(dto.longitude),
                    dto.hardwareVersion,
                    dto.buildSeries,
                    dto.vehicleModel,
                    false,
                    false)
            );
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private Converter() {
        // Not available
    }
}

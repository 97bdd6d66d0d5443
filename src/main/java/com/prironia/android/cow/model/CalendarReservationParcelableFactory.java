package com.prironia.android.cow.model;

import com.prironia.android.cow.common.acre.CalendarReservationDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This factory returns a CoW CalendarReservationParcelable object or CalendarReservationParcelable[] array,
 * depending on its input arguments.
 */
public final class CalendarReservationParcelableFactory {

    /**
     * Creates a CalendarReservationParcelable array containing the parcelable of all elements in the input CalendarReservationDto
     * array.
     * <p/>
     * The conversion of the single Dto elements to Parcelable is done with the same method createFromDto.
     *
     * @param reservationList Reservation list from car2go ACRE
     * @see CalendarReservationParcelableFactory#createFromDto(com.prironia.android.cow.common.acre.CalendarReservationDto)
     */
    public static CalendarReservationParcelable[] createFromDtoList(CalendarReservationDto[] reservationList) {
        // reservationList must be non-null, because the for-each loop throws NullPointerException
        // on a null array.
        List<CalendarReservationParcelable> list = new ArrayList<CalendarReservationParcelable>();

        // convert the single calendar reservation items to CalendarReservationParcelable objects
        for (CalendarReservationDto crrd : reservationList) {
            // A null element becomes a null entry, since createFromDto returns null for null
            // input.
            list.add(createFromDto(crrd));
        }

        // An empty input array gives an empty result array, never null.
        return list.toArray(new CalendarReservationParcelable[list.size()]);
    }

    /**
     * Creates a CalendarReservationParcelable object from a car2go ACRE CalendarReservationDto object.
     *
     * @param reservation Reservation from car2go GATE.
     * @return The derived CalendarReservationParcelable or NULL if the input is NULL.
     */
    public static CalendarReservationParcelable createFromDto(CalendarReservationDto reservation) {
        CalendarReservationParcelable calendarReservationParcelable;

        if (reservation == null) {
            calendarReservationParcelable = null;
        } else {
            // The end station becomes vehicleLocation, which the parcelable stores as toStation.
            StationParcelable startStation = StationParcelableFactory.createFromDto(reservation.getStartStation());
            // The timestamps are wrapped in Date only for the constructor, which turns them back
            // into epoch milliseconds.
            StationParcelable vehicleLocation = StationParcelableFactory.createFromDto(reservation.getEndStation());

            // extract the properties from the ACRE response
            calendarReservationParcelable = new CalendarReservationParcelable(reservation.getCalendarReservationId(),
                    new Date(reservation.getStartTimestamp()), new Date(reservation.getEndTimestamp()), startStation,
                    vehicleLocation, reservation.getAccountId());
        }

        return calendarReservationParcelable;
    }
}

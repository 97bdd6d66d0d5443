package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.model.CalendarReservationParcelable;

/**
 * This Intent returns the details of the next calendar reservation after a successful calendar reservation request was
 * done by the application frontend. If no next reservation is present, the packaged reservation details object will be
 * null.
 */
public class NextCalendarReservationIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_NEXTCALENDARESERVATION.name();

    /**
     * Constructor to generate a Intent with the packaged reservation details.
     *
     * @param reservation The reservation details object
     */
    public NextCalendarReservationIntent(CalendarReservationParcelable reservation) {
        // The reservation may be null when there is no next reservation, so receivers must handle
        // a null RESERVATION extra. The key matches the create-success and current intents.
        super(ACTION);

        // set necessary extras
        this.putExtra("RESERVATION", reservation);
    }
}

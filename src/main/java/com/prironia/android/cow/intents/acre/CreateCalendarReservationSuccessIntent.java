package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.model.CalendarReservationParcelable;

/**
 * This Intent notifies the application frontend about a successful calendar reservation creation.
 */
public class CreateCalendarReservationSuccessIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_CREATECALENDARRESERVATIONSUCCESS.name();

    /**
     * Constructor to generate a Intent with the packaged reservation details.
     *
     * @param reservation The reservation details object
     */
    public CreateCalendarReservationSuccessIntent(CalendarReservationParcelable reservation) {
        // The action is passed to the Intent constructor. The reservation goes in as a Parcelable
        // extra under RESERVATION, the same key the current and next intents use.
        super(ACTION);

        // set necessary extras
        this.putExtra("RESERVATION", reservation);
    }
}

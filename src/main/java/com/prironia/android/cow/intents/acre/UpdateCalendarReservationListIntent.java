package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.model.CalendarReservationParcelable;

/**
 * This Intent gets send from CoW after a successful caledar reservation list response was received from the GATE
 * backend.
 */
public class UpdateCalendarReservationListIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_UPDATECALENDARESERVATIONLIST.name();

    /**
     * Constructor to generate a Intent with the packaged GATE response (a reservation list).
     *
     * @param reservationList The GATE reservation list as Intent extra
     */
    public UpdateCalendarReservationListIntent(CalendarReservationParcelable[] reservationList) {
        // The array is stored under CALENDAR_RESERVATION_LIST. Reading it back with
        // getParcelableArrayExtra yields a Parcelable[], not this typed array.
        super(ACTION);

        // set necessary extras
        this.putExtra("CALENDAR_RESERVATION_LIST", reservationList);
    }
}

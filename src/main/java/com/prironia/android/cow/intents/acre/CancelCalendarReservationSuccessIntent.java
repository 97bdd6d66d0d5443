package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent notifies the application frontend about a successful calendar reservation cancellation.
 */
public class CancelCalendarReservationSuccessIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType
            .ACTION_COW_CANCELCALENDARRESERVATIONSUCCESS.name();

    /**
     * Constructor to generate a CancelCalendarReservationSuccess, which needs just the id of the reservation that was
     * requested to be cancelled.
     *
     * @param reservationId The reservation id that was requested to be cancelled.
     */
    public CancelCalendarReservationSuccessIntent(long reservationId) {
        this.setAction(ACTION);
        // This uses the same key and long type as CancelCalendarReservationFailedIntent, so a
        // receiver reads the id the same way for either outcome.
        this.putExtra("RESERVATION_ID", reservationId);
    }
}

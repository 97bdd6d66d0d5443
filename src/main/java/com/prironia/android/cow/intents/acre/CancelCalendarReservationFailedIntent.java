package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.common.client.ACRECancelCalendarReservationResponseCode;

/**
 * This Intent notifies the application frontend about a failed calendar reservation cancellation.
 */
public class CancelCalendarReservationFailedIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType
            .ACTION_COW_CANCELCALENDARRESERVATIONFAILED.name();

    /**
     * Constructor to generate a CancelCalendarReservationFailedIntent, which needs just the failure code and the
     * id of the reservation that was requested to be cancelled.
     *
     * @param reason        The failure code.
     * @param reservationId The reservation id that was requested to be cancelled.
     */
    public CancelCalendarReservationFailedIntent(ACRECancelCalendarReservationResponseCode reason, long reservationId) {
        this.setAction(ACTION);
        // The reason is sent as its name() String, not as the enum, so receivers compare Strings.
        // A null reason throws NullPointerException here.
        this.putExtra("REASON", reason.name());
        // The id is a long extra under RESERVATION_ID, the same key and type the success intent
        // uses.
        this.putExtra("RESERVATION_ID", reservationId);
    }
}

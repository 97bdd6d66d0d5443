package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.common.client.ACRECreateCalendarReservationResponseCode;

/**
 * This Intent notifies the application frontend about a failed calendar reservation creation.
 */
public class CreateCalendarReservationFailedIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_CREATECALENDARRESERVATIONFAILED.name();

    /**
     * Constructor to generate a CreateCalendarReservationFailedIntent, which needs just the failure code.
     *
     * @param reason The failure code.
     */
    public CreateCalendarReservationFailedIntent(ACRECreateCalendarReservationResponseCode reason) {
        this.setAction(ACTION);
        // Only the code's name() String is sent, so receivers must compare against enum names. A
        // null reason throws NullPointerException.
        this.putExtra("REASON", reason.name());
    }
}

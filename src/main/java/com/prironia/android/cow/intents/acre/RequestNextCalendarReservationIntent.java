package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent does a next calendar reservation request to CoW.
 */
public class RequestNextCalendarReservationIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_REQUESTNEXTCALENDARESERVATION.name();
}

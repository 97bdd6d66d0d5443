package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent does a current calendar reservation request to CoW.
 */
public class RequestCurrentCalendarReservationIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_REQUESTCURRENTCALENDARESERVATION
            .name();
}

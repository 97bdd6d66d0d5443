package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent does a calendar reservation request to the CoW internal cache.
 */
public class RequestCalendarReservationListIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = CalendarReservationActionType.ACTION_COW_REQUESTCALENDARESERVATIONLIST.name();
}

package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent does a station timetable request to the CoW internal station cache.
 */
public class RequestStationTimetableIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = StationActionType.ACTION_COW_REQUESTSTATIONTIMETABLE.name();
}

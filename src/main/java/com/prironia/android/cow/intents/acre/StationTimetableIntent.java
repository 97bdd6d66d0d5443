package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.model.StationTimetableParcelable;

/**
 * This Intent returns the station timetable which was returned from a station timetable request by the application
 * frontend.
 */
public class StationTimetableIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = StationActionType.ACTION_COW_STATIONTIMETABLE.name();

    /**
     * Constructor to generate a Intent with the packaged GATE station timetable.
     *
     * @param stationTimetable The GATE station timetable as an Intent extra
     */
    public StationTimetableIntent(StationTimetableParcelable stationTimetable) {
        // Receivers must read the timetable back under exactly the key
        // STATION_TIMETABLE_PARCELABLE. The action comes from StationActionType through the
        // constructor.
        super(ACTION);

        // set necessary extras
        this.putExtra("STATION_TIMETABLE_PARCELABLE", stationTimetable);
    }
}

package com.prironia.android.cow.intents.acre;

import android.content.Intent;

import com.prironia.android.cow.model.StationParcelable;

/**
 * This Intent gets send from CoW after a successful station list response was received from the GATE backend.
 */
public class UpdateStationListIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = StationActionType.ACTION_COW_UPDATESTATIONLIST.name();

    /**
     * Constructor to generate a Intent with the packaged GATE response (a station list).
     *
     * @param stationList The GATE station list as Intent extra
     */
    public UpdateStationListIntent(StationParcelable[] stationList) {
        // The array is stored under STATION_LIST. Reading it back with getParcelableArrayExtra
        // yields a Parcelable[], not StationParcelable[].
        super(ACTION);

        // set necessary extras
        this.putExtra("STATION_LIST", stationList);
    }
}

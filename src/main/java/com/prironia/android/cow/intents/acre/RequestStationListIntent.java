package com.prironia.android.cow.intents.acre;

import android.content.Intent;

/**
 * This Intent does a station list request to the CoW internal station cache.
 */
public class RequestStationListIntent extends Intent {

    /**
     * The Action String of the Intent (mandatory for intent filters).
     */
    public static final String ACTION = StationActionType.ACTION_COW_REQUESTSTATIONLIST.name();
}

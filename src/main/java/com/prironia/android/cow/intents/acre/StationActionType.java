package com.prironia.android.cow.intents.acre;

/**
 * Encapastulates the Action Strings used in relation with ActRE, which are used to notify CoW components about events.
 */
public enum StationActionType {

    /**
     * Constant names serve as Intent action strings, so renaming one changes the action.
     */
    ACTION_COW_UPDATESTATIONLIST,
    ACTION_COW_REQUESTSTATIONLIST,
    ACTION_COW_REQUESTSTATIONTIMETABLE,
    ACTION_COW_STATIONTIMETABLE;
}

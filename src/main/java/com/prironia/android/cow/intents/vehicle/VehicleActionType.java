/*
 * Lists the action names used by the vehicle intent classes. Each of those classes derives its
 * ACTION string from a constant's name(). Renaming a constant therefore changes the action text
 * that senders and receivers must agree on.
 */
package com.prironia.android.cow.intents.vehicle;

/**
 * Enumeration of IntentActions
 */
public enum VehicleActionType
{
    /**
     * The shown intents use only name() and never ordinal(), so reordering these constants does
     * not change their action strings.
     */
    ACTION_COW_STARTRENTALTRIGGERED,

    // rental related types
    ACTION_COW_ENDRENTALSUCCESSFUL,
    ACTION_COW_SYVEFEN,
    ACTION_COW_FORCEDENDRENTAL,
    ACTION_COW_CANCELRENTAL,
    ACTION_COW_SHOWENDRENTALSCREEN,
    ACTION_COW_GARRARIO,
    ACTION_COW_GARRARIO_V2,
    ACTION_COW_STARTRENTALTIMEOUT,
    ACTION_COW_UPDATEVEHICLELIST,

    // damages related types
    ACTION_COW_REQUESTDAMAGES,
    ACTION_COW_DAMAGES,

    // data requests
    ACTION_COW_REQUESTVEHICLELIST,
    ACTION_COW_REQUESTFUELINGINFO,

    // fueling related types
    ACTION_COW_FUELINGCARDREMOVED,
    ACTION_COW_FUELINGINFO,

    // error related types
    ACTION_COW_REQUESTMISSINGENDRENTALCRITERIA,

    ACTION_COW_GARRARIO_RESULT,

    ACTION_COW_REQUESTVEHICLEINFO,
    ACTION_COW_VEHICLEINFO,
    ACTION_COW_LVCFAILED,
    ACTION_COW_DELTAVEHICLELIST,


    ACTION_COW_SHOW_UP_VEHICLE,
    ACTION_COW_SHOW_UP_VEHICLE_FAILED,
    ACTION_COW_LVCSUCCESS,
    ACTION_COW_SHOW_UP_VEHICLE_SUCCESS

}

/*
 * Builds an Intent for the ACTION_COW_GARRARIO_V2 name that carries lvc, pin, vin and accountId as
 * extras, with ACCOUNT_ID stored as a long.
 */
package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

public class GarraRioV2Intent extends Intent
{
    public static final String ACTION = VehicleActionType.ACTION_COW_GARRARIO_V2.name();

    public GarraRioV2Intent(String lvc, String pin, String vin, long accountId){
       super(ACTION);
        putExtra("LVC", lvc);
        putExtra("PIN", pin);
        putExtra("VIN", vin);
        putExtra("ACCOUNT_ID", accountId);
    }
}

/*
 * Builds an Intent whose action is the ACTION_COW_STARTRENTALTRIGGERED constant name and which
 * carries the vin argument under "VIN".
 */
package com.prironia.android.cow.intents.vehicle;

import android.content.Intent;

public class GarraRioTriggeredIntent extends Intent
{
    public static final String ACTION = VehicleActionType.ACTION_COW_STARTRENTALTRIGGERED.name();

    public GarraRioTriggeredIntent(String vin)
    {
        setAction(ACTION);
        putExtra("VIN", vin);
    }
}

/*
 * An Intent whose action is the `ACTION_DRIVER_SELECTDRIVERACCOUNT` enum name, carrying the chosen
 * driver account id as a long extra.
 */
package com.prironia.android.cow.intents.driver;

import android.content.Intent;

public class SelectDriverAccountIntent extends Intent {

    public static final String ACTION = DriverActionType.ACTION_DRIVER_SELECTDRIVERACCOUNT.name();

    public static final String DRIVER_ACCOUNT_ID = "DRIVER_ACCOUNT_ID";

    public SelectDriverAccountIntent(long driverAccountId) {
        super(ACTION);
        putExtra(DRIVER_ACCOUNT_ID, driverAccountId);
    }
}

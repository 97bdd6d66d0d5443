/*
 * Package-private enum of error action names, visible only inside this package.
 */
package com.prironia.android.cow.intents.vehicle;

/**
 * Enumeration of ErrorActions
 */
enum VehicleErrorActionType
{
    ACTION_COW_ENDRENTALFAILED,
    ACTION_COW_MISSINGENDRENTALCRITIERIA
}

/*
 * Lists license states: UNDEFINED, NOTAPPROVED and VALIDATED.
 */
package com.prironia.android.alvarix.driver;

public enum DriverLicenseState {
    UNDEFINED,
    NOTAPPROVED,
    VALIDATED
}

/*
 * Lists driver license approval states, which @Keep keeps from being renamed.
 */
package com.prironia.cow.driver.incoming

import androidx.annotation.Keep

@Keep
enum class DriverLicenseState {
    UNDEFINED,
    NOTAPPROVED,
    VALIDATED
}
